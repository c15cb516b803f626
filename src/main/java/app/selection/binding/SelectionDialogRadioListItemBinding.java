/*
 * Binds one radio-button row of a single-choice selection dialog to a NamedItem and the
 * SelectionViewModel. The constructor installs a click listener that passes the row's item to
 * toggleSelection, reading the item and view model at tap time. executeBindings registers the view
 * model's list as the one observed LiveData. It then writes the item's name and checks the button
 * when the list contains the item. When that list emits, onFieldChange marks the binding dirty and
 * the data-binding runtime rebinds, so each row follows the selection without the adapter setting
 * it again.
 */
package app.selection.binding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.branelor.clevelansc.R;

/**
 * Binding for layout selection_dialog_radio_list_item: holds its views with ids and its variables.
 */
public class SelectionDialogRadioListItemBinding extends ViewDataBinding {

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.radio_button, 1);
    }

    public final com.google.android.material.radiobutton.MaterialRadioButton radioButton;
    protected app.model.NamedItem mItem;
    /**
     * Set by setItem, setViewModel, invalidateAll and onFieldChange; cleared at the start of
     * executeBindings.
     */
    private boolean dirty = true;
    protected app.selection.ui.SelectionViewModel mViewModel;

    public SelectionDialogRadioListItemBinding(View root, DataBindingComponent bindingComponent) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }

    private SelectionDialogRadioListItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed field, slot 0, which executeBindings fills with the view model's list.
        super(bindingComponent, root, 1);
        this.radioButton = (com.google.android.material.radiobutton.MaterialRadioButton) bindings[1];
        // A tap makes the row's item the only one selected; min_one_selected keeps it selected.
        radioButton.setOnClickListener(v -> mViewModel.toggleSelection(true, Boolean.TRUE.equals(mViewModel.getToggle().getValue()), mItem));
        setRootTag(root);
        invalidateAll();
    }

    public void setItem(app.model.NamedItem item) {
        this.mItem = item;
        dirty = true;
        requestRebind();
    }

    public app.model.NamedItem getItem() {
        return mItem;
    }

    public void setViewModel(app.selection.ui.SelectionViewModel viewModel) {
        this.mViewModel = viewModel;
        dirty = true;
        requestRebind();
    }

    public app.selection.ui.SelectionViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The selection (viewModel.list) changed: the row is checked again.
        dirty = true;
        // Returning true makes the runtime request a rebind. localFieldId is not checked because
        // slot 0 is the only field.
        return true;
    }

    @Override
    protected void executeBindings() {
        dirty = false;
        androidx.lifecycle.LiveData<java.util.List<app.model.NamedItem>> list =
                mViewModel != null ? (androidx.lifecycle.LiveData) mViewModel.getList() : null;
        // Registered before the list is read, so later emissions of this list reach onFieldChange.
        // Registering the same LiveData again keeps the existing observer.
        updateLiveDataRegistration(0, list);
        radioButton.setText(mItem != null ? mItem.getName() : null);
        // Example: with list value [A, B], the row for B is checked and the row for C is not. A
        // null list or null value leaves the button unchecked.
        radioButton.setChecked(list != null && list.getValue() != null && list.getValue().contains(mItem));
    }

    @Override
    public void invalidateAll() {
        dirty = true;
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        return dirty;
    }

    public static SelectionDialogRadioListItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.selection_dialog_radio_list_item, root, attachToRoot);
    }

    public static SelectionDialogRadioListItemBinding inflate(LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.selection_dialog_radio_list_item, null, false);
    }

    public static SelectionDialogRadioListItemBinding bind(View view) {
        return DataBindingUtil.bind(view);
    }
}

/*
 * Binds one check-box row of a multi-choice selection dialog to a NamedItem and the shared
 * SelectionViewModel. It writes to its views at once rather than in a deferred pass. setItem sets
 * the box's text, its checked state and its click listener, and setViewModel re-syncs the checked
 * state. executeBindings and invalidateAll do nothing. The box is checked only when the view
 * model's list currently contains the item, and that list is read when these setters run or after
 * a tap, not observed.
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
 * Binding for layout selection_dialog_list_item: holds its views with ids and its variables.
 */
public class SelectionDialogListItemBinding extends ViewDataBinding {

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.check_box, 1);
    }

    public final com.google.android.material.checkbox.MaterialCheckBox checkBox;
    protected app.model.NamedItem mItem;
    protected app.selection.ui.SelectionViewModel mViewModel;

    public SelectionDialogListItemBinding(View root, DataBindingComponent bindingComponent) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }

    private SelectionDialogListItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed fields, so the list is not watched. A change made elsewhere shows only on
        // the next setItem, setViewModel or tap.
        super(bindingComponent, root, 0);
        this.checkBox = (com.google.android.material.checkbox.MaterialCheckBox) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    public void setItem(app.model.NamedItem item) {
        this.mItem = item;
        // item must not be null here, since its name is read at once.
        checkBox.setText(item.getName());
        // If setItem runs before setViewModel, this leaves the box unchecked until setViewModel
        // syncs it again.
        syncChecked();
        // A tap adds or removes the row's item; min_one_selected keeps the last one.
        checkBox.setOnClickListener(v -> {
            // Passes false where the radio rows pass true, plus the toggle LiveData's value with
            // null read as false. mViewModel and mItem are read at tap time, so values set after
            // setItem are used.
            mViewModel.toggleSelection(false, Boolean.TRUE.equals(mViewModel.getToggle().getValue()), mItem);
            // The box is set from the list as it stands after the call, not from the tap itself:
            // if the list still holds the item, the box stays checked.
            syncChecked();
        });
        requestRebind();
    }

    private void syncChecked() {
        // Any null step (no item, no view model, no list value) leaves the box unchecked. The
        // contains check relies on NamedItem's equals.
        checkBox.setChecked(mItem != null && mViewModel != null && mViewModel.getList().getValue() != null && mViewModel.getList().getValue().contains(mItem));
    }

    public app.model.NamedItem getItem() {
        return mItem;
    }

    public void setViewModel(app.selection.ui.SelectionViewModel viewModel) {
        this.mViewModel = viewModel;
        // Needed because setItem may have synced before any view model was present.
        syncChecked();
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
        return false;
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        // Always false: nothing is deferred, since the setters write the views themselves.
        return false;
    }

    public static SelectionDialogListItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.selection_dialog_list_item, root, attachToRoot);
    }

    public static SelectionDialogListItemBinding inflate(LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.selection_dialog_list_item, null, false);
    }

    public static SelectionDialogListItemBinding bind(View view) {
        return DataBindingUtil.bind(view);
    }
}

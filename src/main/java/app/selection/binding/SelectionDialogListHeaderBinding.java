/*
 * Binds the header row of a selection dialog list, showing the name of one NamedItem in its title
 * view. setItem and invalidateAll mark the binding dirty and request a rebind. executeBindings
 * then copies the item's name into the title and clears the flag, which hasPendingBindings
 * reports. The view model is stored with a getter, but the title reads only the item. The static
 * inflate and bind helpers create instances through DataBindingUtil with layout
 * selection_dialog_list_header.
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
 * Binding for layout selection_dialog_list_header: holds its views with ids and its variables.
 */
public class SelectionDialogListHeaderBinding extends ViewDataBinding {

    /**
     * Maps view ids to slots of the bindings array; the title view goes to slot 1.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.title, 1);
    }

    public final android.widget.TextView title;
    protected app.model.NamedItem mItem;
    /**
     * Starts true so the first pass after construction writes the title. setItem and invalidateAll
     * set it again, and executeBindings clears it.
     */
    private boolean dirty = true;
    protected app.selection.ui.SelectionViewModel mViewModel;

    public SelectionDialogListHeaderBinding(View root, DataBindingComponent bindingComponent) {
        // mapBindings fills a two-slot array from the inflated tree. Slot 1 holds the view with id
        // title, which the private constructor casts to TextView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }

    private SelectionDialogListHeaderBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed fields: no LiveData is tracked, so the title changes only through setItem
        // or invalidateAll.
        super(bindingComponent, root, 0);
        this.title = (android.widget.TextView) bindings[1];
        // Tags the root with this binding so bind(View) and DataBindingUtil can find it again from
        // the view.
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
        dirty = false;
        // A null item sets null text, which empties the title.
        title.setText(mItem != null ? mItem.getName() : null);
    }

    @Override
    public void invalidateAll() {
        dirty = true;
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True between a setItem or invalidateAll and the next executeBindings.
        return dirty;
    }

    public static SelectionDialogListHeaderBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.selection_dialog_list_header, root, attachToRoot);
    }

    public static SelectionDialogListHeaderBinding inflate(LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.selection_dialog_list_header, null, false);
    }

    public static SelectionDialogListHeaderBinding bind(View view) {
        return DataBindingUtil.bind(view);
    }
}

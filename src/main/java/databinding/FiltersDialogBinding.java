/*
 * Gives typed access to the chip group of the filters dialog and holds a SignalViewModel.
 * setViewModel stores the model and requests a rebind, but executeBindings writes nothing, while
 * invalidateAll and hasPendingBindings do no work. The chips are reached only through chipGroup or
 * through getFilterGroup, which returns the same group.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.branelor.clevelansc.R;

/**
 * Binding for layout filters_dialog: holds its views with ids and its variables.
 */
public class FiltersDialogBinding extends ViewDataBinding {

    /**
     * The chip group sits in slot 1, so mapBindings is given a size of 2.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.chip_group, 1);
    }

    public final com.google.android.material.chip.ChipGroup chipGroup;
    protected app.ui.handlers.SignalViewModel mViewModel;

    public FiltersDialogBinding(View root, DataBindingComponent bindingComponent) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }

    private FiltersDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable fields, which fits onFieldChange returning false.
        super(bindingComponent, root, 0);
        // The cast throws if the view under chip_group is not a ChipGroup.
        this.chipGroup = (com.google.android.material.chip.ChipGroup) bindings[1];
        setRootTag(root);
        // invalidateAll is empty here, so construction leaves nothing pending.
        invalidateAll();
    }

    public void setViewModel(app.ui.handlers.SignalViewModel viewModel) {
        this.mViewModel = viewModel;
        // The rebind it asks for runs the empty executeBindings, so the model reaches no view.
        requestRebind();
    }

    public app.ui.handlers.SignalViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Rejects every variable id, so the model is set only through setViewModel.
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
        return false;
    }

    public static FiltersDialogBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.filters_dialog, root, attachToRoot);
    }

    public static FiltersDialogBinding inflate(LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.filters_dialog, null, false);
    }

    public static FiltersDialogBinding bind(View view) {
        return DataBindingUtil.bind(view);
    }
    /** The chips under the name the shared observers use. */
    public com.google.android.material.chip.ChipGroup getFilterGroup() {
        // Returns the same object as the chipGroup field, so both names act on one group.
        return chipGroup;
    }

}

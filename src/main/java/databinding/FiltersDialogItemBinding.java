/*
 * Binds one filter chip. setName stores a label and requests a rebind, and executeBindings writes
 * that label onto the chip. The chip is the layout root, taken from slot 0 of the binding array
 * because the id table is empty. mDirty records that a label is waiting to be written, from
 * construction or setName until the next bind.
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
 * Binding for layout filters_dialog_item: holds its views with ids and its variables.
 */
public class FiltersDialogItemBinding extends ViewDataBinding {

    /**
     * Left empty because no child view needs a field; only the root is kept.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private boolean mDirty = true;

    static {
    }

    public final com.google.android.material.chip.Chip chip;
    protected java.lang.String mName;

    public FiltersDialogItemBinding(View root, DataBindingComponent bindingComponent) {
        // One slot is enough for the root at index 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, sViewsWithIds));
    }

    private FiltersDialogItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // The cast throws if the layout root is not a Chip.
        this.chip = (com.google.android.material.chip.Chip) bindings[0];
        setRootTag(root);
        // Marks the binding dirty and requests a bind, so a new chip shows empty text until a name
        // is set.
        invalidateAll();
    }

    public void setName(java.lang.String name) {
        this.mName = name;
        mDirty = true;
        requestRebind();
    }

    public java.lang.String getName() {
        return mName;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Rejects every variable id, so the label is set only through setName.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Cleared before writing, so a setName call during the bind leaves the flag set for
        // another pass.
        mDirty = false;
        // A null name gives the chip empty text.
        chip.setText(mName);
    }

    @Override
    public void invalidateAll() {
        mDirty = true;
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        return mDirty;
    }

    public static FiltersDialogItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.filters_dialog_item, root, attachToRoot);
    }

    public static FiltersDialogItemBinding inflate(LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.filters_dialog_item, null, false);
    }

    public static FiltersDialogItemBinding bind(View view) {
        return DataBindingUtil.bind(view);
    }
}

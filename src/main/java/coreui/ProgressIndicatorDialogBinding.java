/*
 * Binds the progress_indicator_dialog layout, which has no variables. Construction maps only the
 * root, since sViewsWithIds is empty, then tags it so the view leads back to this binding.
 * setVariable declines every variable id and no rebinding ever runs. The static inflate and bind
 * methods create instances through DataBindingUtil with this layout.
 */
package coreui;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.branelor.clevelansc.R;

/**
 * Binding for layout progress_indicator_dialog: holds its views with ids.
 */
public class ProgressIndicatorDialogBinding extends ViewDataBinding {

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
    }


    public ProgressIndicatorDialogBinding(View root, DataBindingComponent bindingComponent) {
        // One slot: index zero, for the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, sViewsWithIds));
    }

    private ProgressIndicatorDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returning false tells a caller the variable id is unknown to this layout, for every id.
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

    public static ProgressIndicatorDialogBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.progress_indicator_dialog, root, attachToRoot);
    }

    public static ProgressIndicatorDialogBinding inflate(LayoutInflater inflater) {
        // Equivalent to the three-argument inflate with a null parent and no attach.
        return DataBindingUtil.inflate(inflater, R.layout.progress_indicator_dialog, null, false);
    }

    public static ProgressIndicatorDialogBinding bind(View view) {
        return DataBindingUtil.bind(view);
    }
}

package app.forms.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.branelor.clevelansc.R;

/**
 * Binding for layout forms_v2_list_item: holds its views with ids and its variables.
 */
public class FormsV2ListItemBinding extends ViewDataBinding {

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
    }

    protected app.form.FormUI mFormV2;
    protected app.forms.ui.FormsV2ListViewModel mViewModel;

    public FormsV2ListItemBinding(View root, DataBindingComponent bindingComponent) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, sViewsWithIds));
    }

    private FormsV2ListItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        setRootTag(root);
        invalidateAll();
    }

    public void setFormV2(app.form.FormUI formV2) {
        this.mFormV2 = formV2;
        requestRebind();
    }

    public app.form.FormUI getFormV2() {
        return mFormV2;
    }

    public void setViewModel(app.forms.ui.FormsV2ListViewModel viewModel) {
        this.mViewModel = viewModel;
        requestRebind();
    }

    public app.forms.ui.FormsV2ListViewModel getViewModel() {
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
        return false;
    }

    public static FormsV2ListItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.forms_v2_list_item, root, attachToRoot);
    }

    public static FormsV2ListItemBinding inflate(LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.forms_v2_list_item, null, false);
    }

    public static FormsV2ListItemBinding bind(View view) {
        return DataBindingUtil.bind(view);
    }
}

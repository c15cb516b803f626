package app.staff.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.branelor.clevelansc.R;

/**
 * Binding for layout staff_list_item: holds its views with ids and its variables.
 */
public class StaffListItemBinding extends ViewDataBinding {

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
    }

    protected int mPosition;
    protected com.branelor.media.staff.ui.model.StaffMemberUI mMember;
    protected staff2.StaffViewModel mViewModel;

    public StaffListItemBinding(View root, DataBindingComponent bindingComponent) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, sViewsWithIds));
    }

    private StaffListItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        setRootTag(root);
        invalidateAll();
    }

    public void setPosition(int position) {
        this.mPosition = position;
        requestRebind();
    }

    public int getPosition() {
        return mPosition;
    }

    public void setMember(com.branelor.media.staff.ui.model.StaffMemberUI member) {
        this.mMember = member;
        requestRebind();
    }

    public com.branelor.media.staff.ui.model.StaffMemberUI getMember() {
        return mMember;
    }

    public void setViewModel(staff2.StaffViewModel viewModel) {
        this.mViewModel = viewModel;
        requestRebind();
    }

    public staff2.StaffViewModel getViewModel() {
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

    public static StaffListItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.staff_list_item, root, attachToRoot);
    }

    public static StaffListItemBinding inflate(LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.staff_list_item, null, false);
    }

    public static StaffListItemBinding bind(View view) {
        return DataBindingUtil.bind(view);
    }
}

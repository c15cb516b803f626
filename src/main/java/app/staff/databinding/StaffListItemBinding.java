/*
 * Binds one row of the staff list to a StaffMemberUI, showing the full name and the title in two
 * text views. setPosition, setMember and setViewModel each store their value, mark the binding
 * dirty and request a rebind. executeBindings writes both texts from the member alone. The
 * position and view model are stored with getters but do not change the texts.
 */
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
    /**
     * True from construction until the first executeBindings, and again after any setter or
     * invalidateAll.
     */
    private boolean mDirty = true;

    static {
        sViewsWithIds.put(R.id.staff_name, 1);
        sViewsWithIds.put(R.id.staff_title, 2);
    }

    public final android.widget.TextView staffName;
    public final android.widget.TextView staffTitle;

    protected int mPosition;
    protected com.branelor.media.staff.ui.model.StaffMemberUI mMember;
    protected staff2.StaffViewModel mViewModel;

    public StaffListItemBinding(View root, DataBindingComponent bindingComponent) {
        // Three slots: staff_name goes to slot 1 and staff_title to slot 2, as sViewsWithIds maps
        // them.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private StaffListItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No observed fields; a changed member shows only after setMember or invalidateAll.
        super(bindingComponent, root, 0);
        this.staffName = (android.widget.TextView) bindings[1];
        this.staffTitle = (android.widget.TextView) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    public void setPosition(int position) {
        // The old value is not compared, so setting the same position still forces a rebind.
        this.mPosition = position;
        mDirty = true;
        requestRebind();
    }

    public int getPosition() {
        return mPosition;
    }

    public void setMember(com.branelor.media.staff.ui.model.StaffMemberUI member) {
        this.mMember = member;
        mDirty = true;
        requestRebind();
    }

    public com.branelor.media.staff.ui.model.StaffMemberUI getMember() {
        return mMember;
    }

    public void setViewModel(staff2.StaffViewModel viewModel) {
        this.mViewModel = viewModel;
        mDirty = true;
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
        mDirty = false;
        // Both texts come from this one read of the field.
        com.branelor.media.staff.ui.model.StaffMemberUI member = mMember;
        // A null member sets both texts to null, which empties them.
        staffName.setText(member != null ? member.getFullName() : null);
        staffTitle.setText(member != null ? member.getTitle() : null);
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

/*
 * Declares the views and the view-model variable of the staff detail sheet as an abstract
 * ViewDataBinding. Subclasses supply the eight views through the constructor and implement
 * setViewModel. getViewModel returns the protected viewModel field, which only a subclass writes.
 */
package app.staff.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.staff.StaffDetailViewModel;

/**
 * Base for the staff detail sheet (layout staff_detail_element); StaffMemberItemBinding fills it in.
 */
public abstract class BaseStaffMemberBinding extends ViewDataBinding {

    public final RecyclerView rvStaffButtons;

    public final ImageView avatarView;

    public final TextView departmentView;

    public final TextView firstNameView;

    public final TextView lastNameView;

    public final TextView linkView;

    public final TextView phoneView;

    public final TextView titleView;

    /**
     * Null until a subclass stores a view model; getViewModel returns it as is.
     */
    protected StaffDetailViewModel viewModel;

    protected BaseStaffMemberBinding(
            DataBindingComponent bindingComponent, View root,
            RecyclerView rvStaffButtons,
            ImageView avatarView,
            TextView departmentView,
            TextView firstNameView,
            TextView lastNameView,
            TextView linkView,
            TextView phoneView,
            TextView titleView
    ) {
        // One LiveData field is observed: the selected staff member.
        super(bindingComponent, root, 1);
        this.rvStaffButtons = rvStaffButtons;
        this.avatarView = avatarView;
        this.departmentView = departmentView;
        this.firstNameView = firstNameView;
        this.lastNameView = lastNameView;
        this.linkView = linkView;
        this.phoneView = phoneView;
        this.titleView = titleView;
    }

    public abstract void setViewModel(StaffDetailViewModel viewModel);

    public StaffDetailViewModel getViewModel() {
        return viewModel;
    }

    /** The view model is the only variable and it is set through setViewModel. */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returning false tells callers of the generic setVariable that no variable id is accepted
        // by this path.
        return false;
    }
}

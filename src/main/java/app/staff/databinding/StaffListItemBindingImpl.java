package app.staff.databinding;

import android.view.View;
import androidx.databinding.DataBindingComponent;

/**
 * Binding implementation for layout staff_list_item; the click listeners of its views call back into it.
 */
public class StaffListItemBindingImpl extends StaffListItemBinding implements staffmember.StaffMemberClickListener.ClickHost {

    public StaffListItemBindingImpl(View root, DataBindingComponent bindingComponent) {
        super(root, bindingComponent);
    }

    @Override
    protected void executeBindings() {
        // The texts are set first. Each bind then attaches a new listener, with this binding as
        // host, which replaces any earlier one.
        super.executeBindings();
        getRoot().setOnClickListener(new staffmember.StaffMemberClickListener(this));
    }
}

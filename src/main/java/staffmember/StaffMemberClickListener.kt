/*
 * On click, treats the host as a staff list item binding. If that binding has a view model with a
 * member, it navigates to the staff detail action with that member and position.
 */
package staffmember

import android.view.View
import app.staff.databinding.StaffListItemBindingImpl
import staff2.StaffListToDetailAction

class StaffMemberClickListener(private val host: ClickHost) : View.OnClickListener {
    override fun onClick(view: View) {
        // Precondition: the host must be a StaffListItemBindingImpl, or this cast throws
        // ClassCastException.
        with(host as StaffListItemBindingImpl) {
            viewModel?.apply {
                member?.let {
                    navigate(StaffListToDetailAction(it, position))
                }
            }
        }
    }

    interface ClickHost
}

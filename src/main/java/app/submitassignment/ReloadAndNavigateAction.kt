/*
 * Starts the view model's file upload and then pops the fragment off the back stack, in that
 * order.
 */
package app.submitassignment

import androidx.navigation.fragment.findNavController
import com.branelor.app.submit_assignment.ViewAssignmentFragment

class ReloadAndNavigateAction(
    val fragment: ViewAssignmentFragment
) : () -> Unit {
    override fun invoke() {
        fragment.assignmentViewModel.uploadFiles()
        fragment.findNavController().popBackStack()
    }
}

/*
 * Callback that runs the view model's uploadFiles for the fragment and then pops that fragment off
 * the navigation back stack.
 */
package app.submitassignment

import androidx.navigation.fragment.findNavController
import com.branelor.app.submit_assignment.SubmitAssignmentFragment

class BackNavigationAction(val fragment: SubmitAssignmentFragment) : () -> Unit {
    override fun invoke() {
        fragment.submitViewModel.uploadFiles()
        fragment.findNavController().popBackStack()
    }
}

/*
 * Runs a click action chosen by integer id on the context object. Id 0 toggles an assignment row
 * and 1 invokes a lambda. Id 2 posts a Back event from a document fragment, and 3 dismisses a save
 * dialog. Any other id deletes a failed message and dismisses its sheet. The context must match
 * its id's type, or the cast throws.
 */
package app.classwork.ui

import android.view.View
import app.ui.NavigationEvent
import com.branelor.materials.documents.ui.DocumentDetailsFragment
import com.branelor.rooms.assessments.submit_view.SaveAndExitDialog
import com.branelor.rooms.message_thread.ui.MessageFailedBottomSheetDialog
import app.classwork.ui.ClassworkListAdapter.AssignmentViewHolder
import feature.flags.Event

// Routes a click to the action of the target chosen by id
class ClickHandler(val id: Int, val context: Any) : View.OnClickListener {

     override fun onClick(view: View) {
          when(id) {
              0 -> (context as AssignmentViewHolder).refreshAttachments()
              1 -> (context as () -> Unit).invoke()
              2 -> (context as DocumentDetailsFragment).apply {
                  documentViewModel.mutableEvents.value = Event(NavigationEvent.Back)
              }
              3 -> (context as SaveAndExitDialog).apply {
                  dismiss()
              }
              else -> (context as MessageFailedBottomSheetDialog).apply {
                  // The delete callback may be null, and dismiss runs either way.
                  onDeleteMessageSelected?.invoke()
                  dismiss()
              }
          }
     }
}

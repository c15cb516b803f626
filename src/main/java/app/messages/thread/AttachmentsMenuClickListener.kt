/*
 * Sends the thread fragment to the attachments destination for the selected thread when the menu
 * item is tapped.
 */
package app.messages.thread

import android.view.MenuItem
import com.branelor.rooms.message_thread.ui.MessagesThreadFragment

class AttachmentsMenuClickListener(private val fragment: MessagesThreadFragment) :
    MenuItem.OnMenuItemClickListener {

    override fun onMenuItemClick(item: MenuItem): Boolean {
        // Opens the attachments of the open thread.
        fragment.viewModel.navigate(
            MessageThreadAttachmentsDirections(
                fragment.viewModel.selectedThread.value?.id ?: "",
            )
        )
        // Returning true marks the click as consumed. If no thread is selected, the empty id is
        // still sent.
        return true
    }
}

package app.messages.thread

import android.view.MenuItem
import com.branelor.rooms.message_thread.ui.MessagesThreadFragment

class AttachmentsMenuClickListener(private val fragment: MessagesThreadFragment) :
    MenuItem.OnMenuItemClickListener {

    override fun onMenuItemClick(item: MenuItem): Boolean {
        // Opens attachments with the current search query, or an empty string when no query is
        // set.
        fragment.viewModel.navigate(
            MessageThreadAttachmentsDirections(
                fragment.viewModel.searchQueryLive.value ?: "",
            )
        )
        // Returning true marks the click as consumed.
        return true
    }
}

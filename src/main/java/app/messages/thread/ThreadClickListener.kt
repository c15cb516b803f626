/*
 * Click listeners for the thread screen. One removes a recipient chip. It drops the recipient from
 * the view model's selection and clears its selected flag. If recipients remain, it calls
 * findChatThread with their user ids and sets CreatingThread; otherwise it sets NewThread. The
 * other listener acts on a tapped message according to its status code.
 */
package app.messages.thread

import android.transition.ChangeBounds
import android.transition.TransitionManager
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.viewModelScope
import app.messages.binding.MessagesThreadBinding
import app.threads.ui.MessagesThreadAdapter
import com.branelor.rooms.message_thread.ui.MessagesThreadFragment
import com.branelor.rooms.message_thread.ui.models.MessageUI
import com.branelor.rooms.message_thread.ui.models.RecipientUI
import com.google.android.material.chip.Chip
import kotlinx.coroutines.launch

class ThreadClickListener( private val fragment: MessagesThreadFragment,private val selectedRecipient : RecipientUI,private val view : Chip) : View.OnClickListener {

    override fun onClick(v: View?) {
        fragment.viewModel.let {
            val selectedAttachments = it.attachmentsState
            // The selection is copied into a new list and written back as a fresh instance rather
            // than changed in place.
            val mutableList: MutableList<RecipientUI> = ArrayList()
            mutableList.addAll(it.attachmentsState.value)
            // A recipient that is not in the selection leaves the list unchanged, yet its chip is
            // still removed below.
            if (mutableList.contains(selectedRecipient)) {
                selectedRecipient.isSelected.set(false)
                mutableList.remove(selectedRecipient)
            }
            selectedAttachments.value = mutableList
            // This reads the list just written, so the empty check sees the selection after
            // removal.
            if (it.attachmentsState.value.isNotEmpty()) {
                it.findChatThread(it.attachmentsState.value.map { it.userId })
                it.threadMode.value = MessagesThreadViewModel.ThreadMode.CreatingThread
            }else{
                it.threadMode.value = MessagesThreadViewModel.ThreadMode.NewThread
            }
            (fragment.binding as MessagesThreadBinding).selectedRecipientsCg.removeView(view)
        }
    }

}

class MessageStatusClickListener(
    private val message: MessageUI,
    private val holder: MessagesThreadAdapter.MessageViewHolder,
    private val adapter: MessagesThreadAdapter
) : View.OnClickListener {

    override fun onClick(v: View?) {
        val status = message.status
        // Status 2 sends the message through handleAction, status 3 may reveal the timestamp, and
        // any other status does nothing.
        if (status != 2) {
            if (status == 3) {
                // Reveal the hidden timestamp of a flagged message
                if (holder.binding.timestamp.visibility != View.VISIBLE && message.status != 2) {
                    // The timestamp appears only when the view model allows the flag's resolution
                    // type. The bounds transition animates the row, and hideTimestamp is then
                    // launched in viewModelScope.
                    if (adapter.viewModel.canShowTimestamp(message.flagDetails.resolutionType)) {
                        TransitionManager.beginDelayedTransition(
                            holder.binding.root as ViewGroup,
                            ChangeBounds()
                        )
                        holder.binding.timestamp.visibility = View.VISIBLE
                        holder.binding.executePendingBindings()
                        adapter.viewModel.viewModelScope.launch {
                            holder.hideTimestamp()
                        }
                    }
                }
            }
        } else {
            adapter.viewModel.handleAction(MessagesThreadViewModel.Action.SendMessage(message))
        }
    }
}

/*
 * Routes a click to one of three actions chosen by the integer kind, casting the two untyped
 * constructor objects to the types that action expects. Kind 0 shows a date picker for a date-time
 * question, kind 1 sends an expand action for a PBIS note to the notes view model, and any other
 * kind reveals a received message's timestamp, divider and options with an animated transition.
 * The last action then starts a coroutine that works on the same view holder. If the kind and
 * objects don't match, the cast fails with a ClassCastException when the view is clicked.
 */
package forms.ui

import android.transition.ChangeBounds
import android.transition.TransitionManager
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.viewModelScope
import domain.chat.MessageType
import com.branelor.rooms.message_thread.ui.models.MessageUI
import com.google.android.material.datepicker.MaterialDatePicker
import kotlinx.coroutines.launch
import app.ui.state.PbisNoteUI
import app.behavior.ui.StudentNotesAdapter
import app.behavior.ui.ToggleNoteAction
import app.threads.ui.MessagesThreadAdapter
import app.threads.ui.ReceivedTimestampHider

/**
 * Click listener shared by several views.
 *
 * The `kind` property selects the action; `targetObject` and `containingObject` hold the
 * objects that action works on.
 *
 * @property kind selects which action runs on click.
 * @property targetObject the first object the action works on.
 * @property containingObject the second object the action works on.
 */
class ClickHandler(
    val kind: Int,
    val targetObject: Any,
    val containingObject: Any
) : View.OnClickListener {

    /**
     * The view argument is never read; every action works only on the two objects given to the
     * constructor.
     */
    override fun onClick(view: View?) {
        when (kind) {
            0 -> {
                // Show the date picker for a DateTimeQuestion.
                val datePickerDialog: DialogFragment = targetObject as MaterialDatePicker<*>
                // The holder is used only to reach a context, which must be a FragmentActivity so
                // the picker can be shown through its supportFragmentManager.
                val dateTimeQuestionViewHolder = containingObject as FormQuestionAdapter.DateTimeQuestionViewHolder
                datePickerDialog.show(
                    (dateTimeQuestionViewHolder.binding.root.context as FragmentActivity).supportFragmentManager,
                    null
                )
            }

            1 -> {
                // Expand the PBIS note.
                val adapter = targetObject as StudentNotesAdapter
                val pbisNote = containingObject as PbisNoteUI
                // The note is copied with isExpanded set to true rather than changed in place, and
                // the view model receives the copy through handleAction.
                adapter.viewModel.handleAction(
                    ToggleNoteAction(
                        pbisNote.copy(isExpanded = true)
                    )
                )
            }

            else -> {
                // Reveal the timestamp and options of a received message.
                val messagesThreadAdapter = targetObject as MessagesThreadAdapter
                val receivedMessageViewHolder =
                    containingObject as MessagesThreadAdapter.MessageViewHolder

                // bindingAdapterPosition can be NO_POSITION while the item is being removed or
                // rebound; getOrNull then yields null and the click does nothing.
                val itemPosition = receivedMessageViewHolder.bindingAdapterPosition
                val messageUI = messagesThreadAdapter.currentList?.getOrNull(itemPosition) as MessageUI?

                if (messageUI != null &&
                    receivedMessageViewHolder.binding.timestamp.isVisible.not() &&
                    messageUI.status != 2 &&
                    messagesThreadAdapter.viewModel.isNotResolved(messageUI.flagDetails.resolutionType)
                ) {

                    // The transition starts before any visibility change, so ChangeBounds animates
                    // the layout change that the following lines cause.
                    TransitionManager.beginDelayedTransition(
                        receivedMessageViewHolder.binding.root as ViewGroup,
                        ChangeBounds()
                    )
                    receivedMessageViewHolder.binding.timestamp.isVisible = true
                    // The divider is shown only for broadcast messages and is hidden again for
                    // every other type.
                    receivedMessageViewHolder.binding.broadcastDivider.isVisible =
                        messageUI.messageType == MessageType.MESSAGE_TYPE_BROADCAST
                    // Options stay hidden only when the message is flagged and its resolution type
                    // is the resolved string.
                    if (!messageUI.isFlagged ||
                        messageUI.flagDetails.resolutionType != "RESOLUTION_TYPE_RESOLVED"
                    ) {
                        receivedMessageViewHolder.binding.bOptions.isVisible = true
                    }
                    // Bindings are applied right away so the new visibility is part of the
                    // transition frame rather than waiting for the next frame.
                    receivedMessageViewHolder.binding.executePendingBindings()

                    // ReceivedTimestampHider is invoked with the same holder in viewModelScope, so
                    // this work is cancelled when the view model is cleared.
                    messagesThreadAdapter.viewModel.viewModelScope.launch(
                        block = { ReceivedTimestampHider(receivedMessageViewHolder)() }
                    )
                }

            }
        }
    }
}

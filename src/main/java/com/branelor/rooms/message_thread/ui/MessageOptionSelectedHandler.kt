/*
 * Maps a chosen ThreadState to an action on the fragment's view model for one fixed message.
 * Loading loads the thread by the message id, Success copies the message, and Failure resends it.
 * Idle either opens the remove-flag sheet or navigates to the report screen. The message is fixed
 * when the handler is built, so each call acts on that same message whatever state is passed.
 */
package com.branelor.rooms.message_thread.ui

import com.branelor.rooms.message_thread.ui.models.MessageUI
import app.messages.thread.MessagesThreadViewModel
import app.messages.thread.ReportMessageDirections
import app.messages.thread.ThreadState

class MessageOptionSelectedHandler(
    private val fragment: MessagesThreadFragment,
    private val message: MessageUI
) : (ThreadState) -> Unit {
    override fun invoke(option: ThreadState) {
        when (option) {
            ThreadState.Loading -> {
                fragment.viewModel.handleAction(
                    MessagesThreadViewModel.Action.LoadThread(
                        message.id
                    )
                )

            }
            ThreadState.Success -> {
                fragment.viewModel.handleAction(
                    MessagesThreadViewModel.Action.CopyMessage(
                        message
                    )
                )
            }
            ThreadState.Failure -> {
                fragment.viewModel.handleAction(
                    MessagesThreadViewModel.Action.ResendMessage(
                        message
                    )
                )
            }
            // Idle is the report button: a flagged message offers to remove its flag, any other is
            // reported on the report screen.
            ThreadState.Idle -> {
                if (message.isFlagged) {
                    // viewModel and messageId are assigned before show because the sheet reads its
                    // lateinit viewModel in onViewCreated; messageId receives the flag id from
                    // flagDetails, not the message id.
                    RemoveMessageFlagBottomSheetDialog().apply {
                        viewModel = fragment.viewModel
                        messageId = message.flagDetails.messageFlagId
                    }.show(fragment.childFragmentManager, RemoveMessageFlagBottomSheetDialog::class.simpleName)
                } else {
                    // The report screen receives the message together with the value of
                    // selectedThread read at the moment of the tap.
                    fragment.viewModel.navigate(ReportMessageDirections(message, fragment.viewModel.selectedThread.value))
                }
            }
        }
    }
}

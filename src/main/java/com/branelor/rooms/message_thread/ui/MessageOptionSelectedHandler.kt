package com.branelor.rooms.message_thread.ui

import com.branelor.rooms.message_thread.ui.models.MessageUI
import app.messages.thread.MessagesThreadViewModel
import app.messages.thread.ThreadState

class MessageOptionSelectedHandler(
    private val fragment: MessagesThreadFragment,
    private val message: MessageUI
) : (ThreadState) -> Unit {
    /**
     * Each thread state maps to one action on the same message; the when is exhaustive over the
     * four states.
     */
    override fun invoke(option: ThreadState) {
        when (option) {
            // Loading reloads the thread by the message id.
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
            // Failure resends the message.
            ThreadState.Failure -> {
                fragment.viewModel.handleAction(
                    MessagesThreadViewModel.Action.ResendMessage(
                        message
                    )
                )
            }
            // Idle deletes the message.
            ThreadState.Idle -> {
                fragment.viewModel.handleAction(
                    MessagesThreadViewModel.Action.DeleteMessage(
                        message
                    )
                )
            }
        }
    }
}

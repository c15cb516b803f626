/*
 * A no-argument callback that passes the message of its ShowMessageDetails effect to the fragment
 * view model's resendMessage; any other Effect subtype makes the cast throw ClassCastException.
 */
package com.branelor.rooms.message_thread.ui

import app.messages.thread.MessagesThreadViewModel

class FlagMessageOptionAction(
    private val fragment: MessagesThreadFragment,
    private val option: MessagesThreadViewModel.Effect
) : () -> Unit {
    override fun invoke() {
        fragment.viewModel.run {
            resendMessage((option as MessagesThreadViewModel.Effect.ShowMessageDetails).message)

        }
    }
}

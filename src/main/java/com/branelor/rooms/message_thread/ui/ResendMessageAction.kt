/*
 * A no-argument callback that, when invoked, passes its stored message to the fragment view
 * model's deleteMessage.
 */
package com.branelor.rooms.message_thread.ui

import com.branelor.rooms.message_thread.ui.models.MessageUI

class ResendMessageAction(
    private val fragment: MessagesThreadFragment,
    private val message: MessageUI
) : () -> Unit {
    override fun invoke() {
        fragment.viewModel.run {
            deleteMessage(message)

        }
    }
}

/*
 * Builds the one navigation action of the remove-flag sheet. Its arguments bundle carries
 * messageId, which the thread screen reads back to unflag that message.
 */
package com.branelor.rooms.message_thread.ui

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.navigation.NavDirections
import com.branelor.clevelansc.R

/**
 * Navigation actions of the remove-flag sheet: back to the thread, carrying the unflagged message
 * id.
 */
class RemoveMessageFlagBottomSheetDialogDirections private constructor() {

    private data class ActionRemoveMessageDialogToMessagesThreadFragment(
        val messageId: String?
    ) : NavDirections {
        override val actionId: Int = R.id.action_removeMessageDialog_to_messagesThreadFragment

        override val arguments: Bundle
            get() = bundleOf("messageId" to messageId)
    }

    companion object {
        /**
         * A null message id goes into the bundle as is.
         */
        fun actionRemoveMessageDialogToMessagesThreadFragment(messageId: String?): NavDirections =
            ActionRemoveMessageDialogToMessagesThreadFragment(messageId)
    }
}

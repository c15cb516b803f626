/*
 * Navigation action from the message thread screen to its attachments screen. Each read of
 * arguments builds a new Bundle that holds the thread id under the "threadId" key.
 */
package app.messages.thread

import android.os.Bundle
import androidx.navigation.NavDirections
import com.branelor.clevelansc.R

public data class MessageThreadAttachmentsDirections(
    public val threadId: String,
) : NavDirections {
    public override val actionId: Int =
        R.id.action_message_thread_fragment_to_messagesThreadAttachmentsFragment

    public override val arguments: Bundle
        get() {
            val result = Bundle()
            result.putString("threadId", this.threadId)
            return result
        }

    override fun toString(): String =
        "ActionMessageThreadFragmentToMessagesThreadAttachmentsFragment(threadId=$threadId)"
}

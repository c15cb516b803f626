/*
 * Navigation action from the messages thread screen to its members screen. Each read of arguments
 * builds a new Bundle that holds the thread id under the "threadId" key.
 */
package app.messages.thread

import android.os.Bundle
import androidx.navigation.NavDirections
import com.branelor.clevelansc.R

public data class MessageThreadMembersDirections(
    public val threadId: String,
) : NavDirections {
    public override val actionId: Int =
        R.id.action_messages_thread_fragment_to_messages_thread_members_fragment

    public override val arguments: Bundle
        get() {
            val result = Bundle()
            result.putString("threadId", this.threadId)
            return result
        }

    override fun toString(): String =
        "ActionMessagesThreadFragmentToMessagesThreadMembersFragment(threadId=$threadId)"
}

/*
 * Navigation action from the thread screen to the report screen. It carries the message and an
 * optional thread in a Bundle that is built anew on each read of arguments.
 */
package app.messages.thread

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.branelor.clevelansc.R
import com.branelor.rooms.message_thread.ui.models.MessageUI
import com.branelor.rooms.message_thread.ui.models.ThreadUI
import java.io.Serializable

public data class ReportMessageDirections(
    public val item: MessageUI,
    public val thread: ThreadUI?,
) : NavDirections {
    public override val actionId: Int =
        R.id.action_messages_thread_fragment_to_reportMessageFragment

    @Suppress("CAST_NEVER_SUCCEEDS")
    public override val arguments: Bundle
        get() {
            val result = Bundle()
            // Parcelable is tried before Serializable. If MessageUI is neither, reading arguments
            // throws UnsupportedOperationException.
            if (Parcelable::class.java.isAssignableFrom(MessageUI::class.java)) {
                result.putParcelable("item", this.item as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(MessageUI::class.java)) {
                result.putSerializable("item", this.item as Serializable)
            } else {
                throw UnsupportedOperationException(MessageUI::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            // The thread has no error case: a type that is neither leaves the "thread" key out,
            // and a null thread is stored as null under that key.
            if (Parcelable::class.java.isAssignableFrom(ThreadUI::class.java)) {
                result.putParcelable("thread", this.thread as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(ThreadUI::class.java)) {
                result.putSerializable("thread", this.thread as Serializable?)
            }
            return result
        }

    override fun toString(): String =
        "ActionMessagesThreadFragmentToReportMessageFragment(item=$item, thread=$thread)"
}

/*
 * Builds the navigation action from the messages list to a thread screen: actionId names the
 * destination, and each read of arguments creates a new Bundle holding the thread under the
 * "thread" key.
 */
package app.messages.ui

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.branelor.clevelansc.R
import com.branelor.rooms.message_thread.ui.models.ThreadUI
import java.io.Serializable

data class ActionMessagesFragmentToMessagesThreadFragment(
  val thread: ThreadUI,
) : NavDirections {
  override val actionId: Int = R.id.action_messagesFragment_to_messagesThreadFragment
  override val arguments: Bundle
  get() {
    val result = Bundle()
    // Parcelable is checked first, and if ThreadUI implements neither interface, reading arguments
    // throws.
    if (Parcelable::class.java.isAssignableFrom(ThreadUI::class.java)) {
      result.putParcelable("thread", this.thread as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(ThreadUI::class.java)) {
      result.putSerializable("thread", this.thread as Serializable)
    } else {
      throw UnsupportedOperationException(ThreadUI::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }
}

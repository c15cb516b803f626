/*
 * Holds the thread screen's navigation arguments and rebuilds them from a Bundle. Both keys are
 * optional: a missing "thread" gives null and a missing "report_success" gives false.
 */
package app.messages.thread

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.branelor.rooms.message_thread.ui.models.ThreadUI
import java.io.Serializable

data class MessagesThreadFragmentArgs(
  val thread: ThreadUI? = null,
  val reportSuccess: Boolean = false
) : NavArgs {

  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): MessagesThreadFragmentArgs {
      // The class loader is set first so that a Parcelable ThreadUI stored in the bundle can be
      // unmarshalled by get.
      bundle.setClassLoader(MessagesThreadFragmentArgs::class.java.classLoader)
      val __thread : ThreadUI?
      if (bundle.containsKey("thread")) {
        // If ThreadUI is neither Parcelable nor Serializable, a present "thread" key makes this
        // throw instead of returning args.
        if (Parcelable::class.java.isAssignableFrom(ThreadUI::class.java) ||
            Serializable::class.java.isAssignableFrom(ThreadUI::class.java)) {
          __thread = bundle.get("thread") as ThreadUI?
        } else {
          throw UnsupportedOperationException(ThreadUI::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        __thread = null
      }
      val _reportSuccess : Boolean
      if (bundle.containsKey("report_success")) {
        _reportSuccess = bundle.getBoolean("report_success")
      } else {
        _reportSuccess = false
      }
      return MessagesThreadFragmentArgs(__thread, _reportSuccess)
    }
  }
}

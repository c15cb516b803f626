/*
 * Navigation action from the report screen to the thread screen; each read of arguments builds a
 * fresh Bundle from the optional thread and the success flag.
 */
package app.messages.thread

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.branelor.clevelansc.R
import com.branelor.rooms.message_thread.ui.models.ThreadUI
import java.io.Serializable

data class ActionReportMessageFragmentToMessagesThreadFragment(
    val thread: ThreadUI? = null,
    val reportSuccess: Boolean = false
) : NavDirections {

	override val actionId: Int = R.id.action_report_message_fragment_to_messagesThreadFragment

	override val arguments: Bundle
		get() {
			val bundle =
				Bundle()
			// If ThreadUI is neither Parcelable nor Serializable, no thread key is written.
			if (Parcelable::class.java.isAssignableFrom(ThreadUI::class.java)) {
				bundle.putParcelable("thread", thread as Parcelable?)
			} else if (Serializable::class.java.isAssignableFrom(ThreadUI::class.java)) {
				bundle.putSerializable("thread", thread as Serializable?)
			}
			bundle.putBoolean("report_success", reportSuccess)
			return bundle
		}
}

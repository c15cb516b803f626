/*
 * Waits three seconds, then hides the timestamp that a text tap revealed in a sent row. The
 * adapter runs it in a lifecycle coroutine.
 */
package app.threads.ui

import android.view.View
import kotlinx.coroutines.delay

class SentTimestampHider(
    private val viewHolder: MessagesThreadAdapter.SentMessageViewHolder,
) {

    suspend operator fun invoke() {
        delay(3000L)
        viewHolder.binding.timestamp.visibility = View.GONE
    }
}

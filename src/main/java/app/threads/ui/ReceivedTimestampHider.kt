/*
 * Waits three seconds, then hides the timestamp, divider and options button that a bubble tap
 * revealed in a received row. It suspends, so it must run in a coroutine. If the holder is rebound
 * meanwhile, the new row's views are hidden.
 */
package app.threads.ui

import android.view.View
import kotlinx.coroutines.delay

class ReceivedTimestampHider(
    private val viewHolder: MessagesThreadAdapter.MessageViewHolder,
) {

    suspend operator fun invoke() {
        delay(3000L)
        viewHolder.binding.timestamp.visibility = View.GONE
        viewHolder.binding.broadcastDivider.visibility = View.GONE
        viewHolder.binding.bOptions.visibility = View.GONE
    }
}

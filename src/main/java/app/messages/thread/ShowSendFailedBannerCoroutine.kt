/*
 * Posts the send-failed banner text resource, wrapped in an Event, to the view model's paging
 * state.
 */
package app.messages.thread

import com.branelor.clevelansc.R
import feature.flags.Event

internal class ShowSendFailedBannerCoroutine(
    private val viewModel: MessagesThreadViewModel,
) {
    suspend operator fun invoke() {
        viewModel.pagingState.value = Event(R.string.error_banner_content)
    }
}

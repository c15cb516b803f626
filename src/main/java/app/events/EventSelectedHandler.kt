/*
 * Selects the event with the given id in the fragment's view model.
 */
package app.events

import com.branelor.media.events.ui.EventsFragment

class EventSelectedHandler(val fragment: EventsFragment) : (Long) -> Unit {
    override fun invoke(eventId: Long) {
        fragment.viewModel.selectEvent(eventId)
    }
}

/*
 * Clears the selected event in the fragment's view model when invoked.
 */
package app.events

import com.branelor.media.events.ui.EventsFragment

class ClearSelectionHandler(val fragment: EventsFragment) : () -> Unit {
    override fun invoke() {
        fragment.viewModel.selectEvent(null)
    }
}

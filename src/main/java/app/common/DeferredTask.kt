package app.common

import com.branelor.media.events.ui.EventsFragment
import eventsbinding.EventsFragmentBinding

/**
 * Work posted to a view to run after the pending layout pass; [kind] 1: the events list has just
 * been scrolled to the selected event at [position], so the app bar collapses to leave it in view.
 */
class DeferredTask(private val target: Any, private val position: Int, private val kind: Int) : Runnable {
    override fun run() {
        // Any other kind does nothing.
        if (kind == 1) {
            // The target must be an EventsFragment whose binding is an EventsFragmentBinding, or
            // the casts throw.
            val fragment = target as EventsFragment
            val binding = fragment.binding as EventsFragmentBinding
            // A negative position leaves the app bar as it is.
            if (position >= 0) binding.appBar.setExpanded(false)
        }
    }
}

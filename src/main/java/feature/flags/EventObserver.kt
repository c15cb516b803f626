/*
 * Passes each Event's content to the callback at most once, ignoring null events and events
 * already read.
 */
package feature.flags

import androidx.lifecycle.Observer

class EventObserver<T>(private val onEventUnhandledContent: (T) -> Unit): Observer<Event<T>?>{

    override fun onChanged(event: Event<T>?) {

        event?.getContentIfNotHandled()?.let { callback ->
            onEventUnhandledContent(callback)
        }

    }
}

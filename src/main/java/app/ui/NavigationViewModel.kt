/*
 * Base view model that posts navigation requests, wrapped in Event, to a LiveData that views
 * observe.
 */
package app.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData
import androidx.navigation.NavDirections
import feature.flags.Event

abstract class NavigationViewModel : ViewModel() {
    val mutableEvents = MutableLiveData<Event<NavigationEvent>>()
    val events : MutableLiveData<Event<NavigationEvent>> = mutableEvents

    /**
     * setValue must run on the main thread.
     */
    fun navigate(direction: NavDirections) = mutableEvents.setValue(Event(NavigationEvent.To(direction)))
}

package app.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.n0_2
import androidx.navigation.NavDirections
import feature.flags.Event

abstract class NavigationViewModel : ViewModel() {
    private val mutableEvents = n0_2<Event<NavigationEvent>>()
    val events : n0_2<Event<NavigationEvent>> = mutableEvents

    fun navigate(direction: NavDirections) = mutableEvents.k(Event(NavigationEvent.NavigateTo(direction)))
}

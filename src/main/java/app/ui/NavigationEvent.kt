/*
 * Navigation request: go to the given directions, or go back.
 */
package app.ui

import androidx.navigation.NavDirections

sealed class NavigationEvent {
    data class To(val directions: NavDirections) : NavigationEvent()
    object Back : NavigationEvent()
}

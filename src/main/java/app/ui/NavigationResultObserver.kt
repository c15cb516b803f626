package app.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController

class NavigationResultObserver<T>(private val fragment: Fragment, private val observer: (T) -> Unit) : Observer<T> {

    private val key = "formResult"

    /**
     * Passes the result on first, then removes it so it is not delivered again.
     */
    override fun onChanged(result: T) {
        observer(result)

        // Drop the consumed result from the current back stack entry's saved state.
        val navBackStackEntry = fragment.findNavController().currentBackStackEntry
        // Every step is null-safe, so a missing entry or state skips the removal.
        navBackStackEntry?.savedStateHandle?.remove<T>(key)
    }
}

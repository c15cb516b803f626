package app.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.f1_2

class NavigationResultObserver<T>(private val fragment: Fragment, private val observer: (T) -> Unit) : Observer<T> {

    private val key = "formResult"

    /**
     * Passes the result on first, then removes it so it is not delivered again.
     */
    override fun onChanged(result: T) {
        observer(result)

        // Drop the consumed result from the current back stack entry's saved state.
        val navBackStackEntry = f1_2.A(fragment).g_4.r()
        // Every step is null-safe, so a missing entry or state skips the removal.
        navBackStackEntry?.E?.value?.remove<T>(key)
    }
}

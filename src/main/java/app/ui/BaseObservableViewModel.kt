/*
 * Makes a navigation-capable view model observable to data binding by keeping registered
 * property-change callbacks in a registry.
 */
package app.ui

import androidx.databinding.Observable
import androidx.databinding.PropertyChangeRegistry

abstract class BaseObservableViewModel : NavigationViewModel(), Observable {

    /**
     * Created lazily on the first add or remove call.
     */
    private val callbackRegistry: PropertyChangeRegistry by lazy { PropertyChangeRegistry() }

    override fun addOnPropertyChangedCallback(
            callback: Observable.OnPropertyChangedCallback
    ) {
        callbackRegistry.add(callback)
    }

    override fun removeOnPropertyChangedCallback(
            callback: Observable.OnPropertyChangedCallback
    ) {
        callbackRegistry.remove(callback)
    }
}

/*
 * Holds an enabled flag as LiveData and a switch flag as a StateFlow.
 */
package app.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class ToggleViewModel : NavigationViewModel() {

    init {
        // Called once on creation; the result is not kept.
        MutableStateFlow(false).asLiveData()
    }

    /**
     * Starts true; enabled exposes it read-only.
     */
    val _enabled: MutableLiveData<Boolean> = MutableLiveData(true)
    val enabled: LiveData<Boolean> = _enabled

    /**
     * Starts off; enabledFlow is a read-only view of this same flow.
     */
    val isSwitchOn = MutableStateFlow(false)
    val enabledFlow: StateFlow<Boolean> = isSwitchOn


}

package app.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import et.r0_2

class ToggleViewModel : NavigationViewModel() {

    /**
     * Runs before the properties below are initialised.
     */
    init {
        // Called once on creation; the result is not kept.
        androidx.lifecycle.q_2.i(ai.c_2.b(false), null, 3)
    }

    /**
     * Starts true, while the flow below starts false.
     */
    private val mutableEnabled: MutableLiveData<Boolean> = MutableLiveData(true)
    val enabled: LiveData<Boolean> = mutableEnabled

    private val mutableEnabledFlow = ai.c_2.b(false)
    val enabledFlow: r0_2<Boolean> = mutableEnabledFlow


}

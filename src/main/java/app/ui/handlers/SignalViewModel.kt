/*
 * Keeps three MutableLiveData values. Each getter returns the same mutable instance, so any holder
 * can both set and observe a value.
 */
package app.ui.handlers

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class SignalViewModel : ViewModel() {

    private val _latestId = MutableLiveData<Long>()
    val latestId: MutableLiveData<Long>
        get() = _latestId

    private val _pendingId = MutableLiveData<Long>()
    val pendingId: MutableLiveData<Long>
        get() = _pendingId

    private val _pendingEvent = MutableLiveData<Any>()
    val pendingEvent: MutableLiveData<Any>
        get() = _pendingEvent
}

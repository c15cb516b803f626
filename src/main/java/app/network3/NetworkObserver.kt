package app.network3

import kotlinx.coroutines.flow.MutableStateFlow

/**
 * A [NetworkObserver] contains a function [connectivityState] that returns a mutable observable
 * value of the connectivity state of the device.
 *
 * The value will be true if the device has an active connection, otherwise false.
 */
interface NetworkObserver {
    /**
     * A function that returns a mutable observable value of the current connectivity
     * state of the device.
     */
    fun connectivityState(): MutableStateFlow<Boolean>

    /**
     * A function that registers to start observing the connectivity state of the device.
     */
    fun register()

    /**
     * A function that unregisters to stop observing the connectivity state of the device.
     */
    fun unregister()
}

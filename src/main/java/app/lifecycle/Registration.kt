package app.lifecycle

/**
 * A registration of a listener that can be removed again through its [Unregistrar].
 */
interface Registration

/**
 * Removes registrations it handed out.
 */
interface Unregistrar {
    fun remove(registration: Registration)
}

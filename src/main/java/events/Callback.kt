package events

/** Receives events. */
interface Callback {
    /**
     * event may be null, so implementations have to handle that case.
     */
    fun onEvent(event: Event?)
}

package sink

/**
 * Receives each value an observed source emits.
 */
interface ValueSink {
    /**
     * The value may be null, so implementations must accept null.
     */
    fun accept(value: Any?)
}

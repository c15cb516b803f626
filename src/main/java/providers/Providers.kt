package providers

/**
 * Lazily provided values.
 */
object Providers {
    /**
     * provide returns Any?, so each caller must cast and null-check the value.
     */
    interface ValueProvider {
        fun provide(): Any?
    }
}

package sources

/**
 * Something that produces a value on request.
 */
interface ValueSource {
    /**
     * This may return null, so callers have to handle null.
     */
    fun produce(): Any?
}

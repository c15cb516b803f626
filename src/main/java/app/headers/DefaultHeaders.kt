/*
 * Holds a header map that is always empty, with one shared DEFAULT instance created when the
 * companion object loads.
 */
package app.headers

class DefaultHeaders {
    /**
     * HTTP request headers.
     */
    @JvmField
    val headers: Map<String, String>

    init {
        headers = emptyMap()
    }

    companion object {
        @JvmField
        val DEFAULT: DefaultHeaders

        init {
            emptyMap<String, String>()
            DEFAULT = DefaultHeaders()
        }
    }
}

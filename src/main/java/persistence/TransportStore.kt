package persistence

import com.google.android.datatransport.Encoding

/**
 * The event store of the data transport: its row readers and the encoding stored payloads use by
 * default.
 */
object TransportStore {

    /** Reads a value out of a query result. */
    fun interface Function<T, U> {
        /**
         * Turns one input from a query result into the value read from it.
         */
        fun apply(input: T): U
    }

    @JvmField
    val DEFAULT_ENCODING: Encoding = Encoding.of("proto")
}

package supply

/**
 * Suppliers of values.
 */
object Suppliers {
    interface Supplier {
        /**
         * The result may be null, so callers have to check it.
         */
        fun provide(): Any?
    }
}

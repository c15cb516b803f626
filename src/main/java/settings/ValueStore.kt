package settings

/**
 * Values stored under field numbers.
 */
interface ValueStore {
    /**
     * Null means no value is stored, which is distinct from a stored false.
     */
    interface Reader {
        /** The value of the field, or null when none is stored. */
        fun getBoolean(fieldNumber: Int): Boolean?
    }
}

package reportmodel

/**
 * A binary image loaded in the crashed process: its id, name, size and load address.
 */
data class BinaryImage(
    val uuid: String?,
    val name: String,
    val size: Long,
    val baseAddress: Long
) {
    /**
     * Only name is required. uuid may stay null, and size and baseAddress default to 0.
     */
    class Builder {
        var uuid: String? = null
        var name: String? = null
        var size: Long = 0L
        var baseAddress: Long = 0L

        /** Throws when the name was never set. */
        fun build(): BinaryImage =
            BinaryImage(uuid, name ?: throw IllegalStateException("Missing required properties: name"), size, baseAddress)
    }
}

package app.utils

/**
 * Small null-safe checks used by the mappers and view models.
 */
object BooleanUtils {

    @JvmStatic
    fun isTrue(value: Boolean?): Boolean = value == true

    @JvmStatic
    fun orFalse(value: Boolean?): Boolean = value ?: false

    // A missing flag counts as not present.
    @JvmStatic
    fun isPresent(value: Boolean?): Boolean = value == true

    @JvmStatic
    fun orZero(value: Int?): Int = value ?: 0

    @JvmStatic
    fun isZero(value: Int): Boolean = value == 0

    /**
     * Null, zero and negative ids all fail, so the 0 that a missing id maps to never counts as
     * valid.
     */
    @JvmStatic
    fun isValidId(id: Long?): Boolean = id != null && id > 0

    /**
     * Null and "" both count as no text; a string of only spaces still counts as text.
     */
    @JvmStatic
    fun hasText(value: String?): Boolean = !value.isNullOrEmpty()

    /**
     * Null and empty collections both give false; only exactly one item gives true.
     */
    @JvmStatic
    fun hasSingleItem(items: Collection<*>?): Boolean = items?.size == 1
}

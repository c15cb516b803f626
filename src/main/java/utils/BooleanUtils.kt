package utils

/**
 * Small null-safe checks used by the class screens.
 */
object BooleanUtils {

    @JvmStatic
    fun isTrue(value: Boolean?): Boolean = value == true

    @JvmStatic
    fun orZero(value: Int?): Int = value ?: 0

    // 0 for the first position, 1 for any other.
    @JvmStatic
    fun isFirstItem(position: Int): Int = if (position == 0) 0 else 1

    /**
     * A null collection gives false, because null is never equal to 1.
     */
    @JvmStatic
    fun hasSingleItem(items: Collection<*>?): Boolean = items?.size == 1
}

/** True only for a non-null true value. */
val Boolean?.isTrue: Boolean get() = this == true

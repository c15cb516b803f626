package app.util

/**
 * Null-safe defaults used by the mappers.
 */
object BooleanUtils {

    @JvmStatic
    fun orZero(value: Long?): Long = value ?: 0L

    @JvmStatic
    fun orZero(value: Int?): Int = value ?: 0

    @JvmStatic
    fun orFalse(value: Boolean?): Boolean = value ?: false

    @JvmStatic
    fun toBooleanOrFalse(value: Boolean?): Boolean = value ?: false
}

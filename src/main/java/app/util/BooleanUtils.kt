package app.util

/**
 * Null-safe defaults used by the mappers.
 */
object BooleanUtils {

    /**
     * Null becomes 0, so callers cannot tell a missing value from a real zero.
     */
    @JvmStatic
    fun orZero(value: Long?): Long = value ?: 0L

    @JvmStatic
    fun orZero(value: Int?): Int = value ?: 0

    @JvmStatic
    fun orFalse(value: Boolean?): Boolean = value ?: false

    /**
     * This gives the same result as orFalse: a null flag reads as false.
     */
    @JvmStatic
    fun toBooleanOrFalse(value: Boolean?): Boolean = value ?: false

    /** A numeric id as a Long, else an ISO date-time as epoch millis, else 0. */
    @JvmStatic
    fun parseTimestamp(value: String?): Long =
        value?.toLongOrNull() ?: app.ui.AppUtils.parseUtcDate(value)?.time ?: 0L

    /** An ISO date (or date-time) as a Calendar; null when it cannot be read. */
    @JvmStatic
    fun parseCalendar(value: String?): java.util.Calendar? = app.ui.AppUtils.toCalendar(value)
}

package common

/**
 * Small null-safe checks used by the assignment and message list screens.
 */
object BooleanUtils {

    @JvmStatic
    fun isTrue(value: Boolean?): Boolean = value == true

    @JvmStatic
    fun toErrorCode(errorCode: Int?): Int = errorCode ?: 0
}

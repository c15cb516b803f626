package extensions

/**
 * Null-safe checks on counts, ids and optional values used by the class screens.
 */
fun Any?.isNotNull(): Boolean = this != null

fun Int?.isPositive(): Boolean = this != null && this > 0

fun Int?.isNotPositive(): Boolean = this == null || this <= 0

fun Int?.orEmpty(): Int = this ?: 0

fun String?.isNotNullOrEmpty(): Boolean = !this.isNullOrEmpty()

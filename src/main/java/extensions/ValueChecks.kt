package extensions

/**
 * Null-safe checks on counts, ids and optional values used by the class screens.
 */
fun Any?.isNotNull(): Boolean = this != null

fun Int?.isPositive(): Boolean = this != null && this > 0

/**
 * Null counts as not positive, so this is always the opposite of isPositive.
 */
fun Int?.isNotPositive(): Boolean = this == null || this <= 0

/**
 * Same as orZero: null gives 0.
 */
fun Int?.orEmpty(): Int = this ?: 0

fun String?.isNotNullOrEmpty(): Boolean = !this.isNullOrEmpty()

/**
 * A form field's character limit is usable only when it is above zero.
 */
fun Int?.isValidCharacterLimit(): Boolean = this != null && this > 0

/** True when the text is neither null nor blank. */
fun String?.hasValue(): Boolean = !this.isNullOrBlank()

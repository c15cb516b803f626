package extensions

/**
 * A number held as text, e.g. points "2.5"; missing or unreadable text counts as 0.
 */
fun String?.orZero(): Double = this?.toDoubleOrNull() ?: 0.0

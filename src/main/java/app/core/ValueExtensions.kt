package app.core

/** True for a null or empty string. */
fun String?.isAbsent(): Boolean = isNullOrEmpty()

/** True for null or zero. */
fun Long?.isNullOrZero(): Boolean = this == null || this == 0L

/** True for any number but zero. */
fun Int.isNotZero(): Boolean = this != 0

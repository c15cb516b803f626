package extensions

/** Null becomes 0. */
fun Int?.orZero(): Int = this ?: 0

/** Null becomes 0. */
fun Long?.orZero(): Long = this ?: 0L

/** Null becomes 0. */
fun Double?.orZero(): Double = this ?: 0.0

/** Null becomes false. */
fun Boolean?.orFalse(): Boolean = this ?: false

/** True only for a non-null true. */
fun Boolean?.isTrue(): Boolean = this == true

/** True when the text is neither null nor blank. */
fun String?.isNotNullOrBlank(): Boolean = !this.isNullOrBlank()

/** True when the text is neither null nor blank, so it can be used as an id or a body. */
fun String?.isValid(): Boolean = !this.isNullOrBlank()

/** Null counts as true. */
fun Boolean?.orTrue(): Boolean = this ?: true

/** An id from the servers or the database: greater than 0. */
fun Long.isValidId(): Boolean = this > 0

/** A resource or view id: greater than 0. */
fun Int.isValidId(): Boolean = this > 0

/** 0 is false, anything else true. */
fun Int.toBoolean(): Boolean = this != 0

/** Null becomes 0, for callers that pass the value instead of calling on it. */
@JvmName("orZeroValue")
fun orZero(value: Long?): Long = value ?: 0L

/** Null becomes 0, for callers that pass an Int value. */
fun orZeroInt(value: Int?): Int = value ?: 0

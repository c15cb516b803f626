package app.utils

/** The server sends ids as text; a missing or unreadable id is 0. */
fun String?.asLong(): Long = this?.trim()?.toLongOrNull() ?: 0L

/** The server sends flags as text: "true" or a non-zero number is true, anything else false. */
fun String?.asBoolean(): Boolean {
    val value = this?.trim() ?: return false
    // Spaces are trimmed first, so " 1 " is true and "-3" is true, but a number too large for Long
    // is false.
    return value.equals("true", ignoreCase = true) || (value.toLongOrNull() ?: 0L) != 0L
}

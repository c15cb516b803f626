package utils

/**
 * A missing id becomes 0.
 */
fun Long?.parseId(): Long = this ?: 0L

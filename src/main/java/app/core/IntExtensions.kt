package app.core

/** True for numbers above zero. */
fun Int.isPositive(): Boolean = this > 0

/** True for numbers below zero. */
fun Int.isNegative(): Boolean = this < 0

/** The number as a count, never below zero. */
fun Int.asCount(): Int = coerceAtLeast(0)

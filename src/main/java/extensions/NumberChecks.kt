package extensions

/** True for a zero count or position. */
val Int.isZero: Boolean get() = this == 0

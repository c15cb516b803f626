package app.ui

/**
 * Converts this many density-independent pixels to pixels for the current display.
 */
fun Int.dpTopx(): Int = AppUtils.dpToPx(this)

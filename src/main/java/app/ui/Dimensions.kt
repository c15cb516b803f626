package app.ui

/**
 * Converts density-independent pixels to pixels for the current display.
 */
fun dpToPx(dp: Int): Int = AppUtils.dpToPx(dp)

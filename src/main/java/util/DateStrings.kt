package util

import app.ui.AppUtils

/** "MMM d yyyy" for an ISO date; the text itself when it cannot be read. */
fun String.formatDateString(): String = AppUtils.formatDateString(this)

/** "h:mm a" for an ISO date-time; the text itself when it cannot be read. */
fun String.formatIsoDateTime(): String = AppUtils.formatIsoDateTime(this)

package app.extensions

import app.ui.AppUtils
import java.util.Calendar

/** The calendar of a date text, or null when it does not parse. */
fun String?.toCalendar(): Calendar? = AppUtils.toCalendar(this)

/*
 * A text view that turns a UTC date string into a relative label such as minutes or hours ago,
 * yesterday, or a formatted date for older values. setText parses the text, picks a bucket from
 * the elapsed days, hours and minutes, and shows a shorter form when the condensed flag from XML
 * is set. Text that is blank, the literal null, or not parsed to a date is shown unchanged.
 */
package com.branelor.core_ui.customviews

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.branelor.clevelansc.R
import java.text.ParseException
import java.util.Calendar
import java.util.Date
import java.util.concurrent.TimeUnit
import locale.AppLocale
import app.ui.AppUtils

@SuppressLint("ResourceType")
class TimeAgo : AppCompatTextView {
    var condensed = false

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {

        if (attrs != null) {
            val a = context.obtainStyledAttributes(
                attrs,
                STYLE_ATTRIBUTES
            )
            // Index 1 of STYLE_ATTRIBUTES is the condensed attribute.
            condensed = a.getBoolean(1, false)
            a.recycle()
        }
    }

    override fun setText(text: CharSequence?, type: BufferType?) {
        var date = ""
        try {

            var textual: String? = text.toString()
            // Treats the string null as empty, since toString on a null text yields it.
            if (textual.isNullOrBlank() || (textual == "null")) textual = null

            if (textual != null) {
                AppUtils.parseUtcDate(textual)?.let {
                    // Elapsed milliseconds from the parsed date to now; a future date gives a
                    // negative value, which falls through every branch to just now.
                    val diff = Date().time - it.time
                    val diffDays = TimeUnit.MILLISECONDS.toDays(diff)
                    val diffHours = TimeUnit.MILLISECONDS.toHours(diff)
                    val diffMinutes = TimeUnit.MILLISECONDS.toMinutes(diff)

                    val cal = Calendar.getInstance()
                    cal.timeInMillis = it.time
                    // Branches are checked in order, so each value lands in the largest unit
                    // first: 5 hours ago has diffDays 0 and diffHours 5 and goes to the hours
                    // branch, while 90 seconds gives diffMinutes 1 and shows just now.
                    date = when {
                        diffDays >= 365 && date.isBlank() -> {
                            var readableDate: String? =
                                "${AppUtils.formatDateTime(
                                    textual,
                                    localized = true,
                                    weekday = true
                                )} at ${AppUtils.convertDatePattern(textual, AppLocale.get().code)}"
                            // In condensed mode the full form is dropped and the elvis operator
                            // supplies the shorter one.
                            if (condensed) readableDate = null
                            readableDate
                                ?: AppUtils.formatDateTime(textual, localized = false, weekday = true)
                        }

                        diffDays in 2..364 && date.isBlank() -> {
                            var dateTime: String? = AppUtils.formatDateWithTime(textual)
                            if (condensed) dateTime = null;
                            dateTime ?: AppUtils.formatDateTime(textual, localized = false, weekday = true)
                        }

                        diffDays == 1L && date.isBlank() -> {
                            var yesterday = context.getString(
                                R.string.full_yesterday,
                                cal[Calendar.HOUR_OF_DAY],
                                cal[Calendar.MINUTE],
                                if (cal[Calendar.AM_PM] == 1) "PM" else "AM"
                            )
                            if (condensed) yesterday = null
                            yesterday ?: context.getString(R.string.condensed_yesterday)
                        }

                        // Reached only for less than a day, since a diffDays of 1 or more is
                        // handled above.
                        diffHours >= 1L && date.isBlank() -> context.getString( if (condensed) R.string.condensed_hours else R.string.full_hours_ago, diffHours)
                        diffMinutes in 2..59 && date.isBlank() -> context.getString( if (condensed) R.string.condensed_minutes else R.string.full_minutes_ago,diffMinutes)
                        date.isBlank() -> context.getString(R.string.full_just_now)
                        else -> date
                    }
                }
            }

        } catch (e: ParseException) {
            print(e.printStackTrace())
        }

        // Falls back to the raw text when no relative date could be produced
        val dateFinal = date
        super.setText(if (dateFinal.isBlank()) text.toString() else dateFinal, type)
    }


    companion object {
        val STYLE_ATTRIBUTES = intArrayOf(android.R.attr.text, R.attr.condensed)
    }
}

/*
 * A text view that shows a counter badge. Setting badgeCount rewrites the text, background shape,
 * visibility and accessibility description together. The mode read from XML decides the text color
 * and whether an empty count still shows. init sets mode before badgeCount, so the first count
 * already uses the XML mode.
 */
package com.branelor.core_ui.customviews

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import androidx.core.content.ContextCompat
import app.ui.AppUtils
import com.branelor.clevelansc.R
import com.google.android.material.textview.MaterialTextView

class BadgeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : MaterialTextView(context, attrs, defStyleAttr) {
    var mode = BadgeStyle.MODE_DANGER
    var badgeCount = 0
        set(value) {
            // The count is capped at 99+, and zero or negatives give empty text; for example, 5
            // gives "5" and 150 gives "99+".
            text = when {
                value > 99 -> "99+"
                value > 0 -> value.toString()
                else -> ""
            }

            background = ContextCompat.getDrawable(
                context,
                if (value < 10) {
                    R.drawable.circle_badge_background
                } else R.drawable.badge_background
            )

            // Dot mode stays visible even with empty text; other modes are hidden when the count
            // is not positive.
            visibility = if (mode == BadgeStyle.MODE_DOT) {
                View.VISIBLE
            } else {
                if (text.isNotEmpty()) View.VISIBLE else View.GONE
            }

            contentDescription = context.getString(
                R.string.number_of_notifications,
                value
            )
            field = value
        }

    init {
        context.theme.obtainStyledAttributes(
            attrs, R.styleable.BadgeView, 0,
            0
        ).apply {

            gravity = Gravity.CENTER
            textAlignment = TEXT_ALIGNMENT_CENTER

            // The XML enum value indexes BadgeStyle.entries directly, so an out-of-range value
            // throws.
            mode = BadgeStyle.entries.toTypedArray()[getInt(0, 0)]

            badgeCount = getInteger(1, 0)


            setTextColor(
                when (mode) {
                    BadgeStyle.MODE_DANGER -> context.getColor(android.R.color.white)

                    else -> {
                        AppUtils.resolveThemeColor(context, R.attr.colorError)
                    }
                }
            )
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The padding is in raw pixels and is reapplied on every attach, replacing any padding set
        // in XML.
        setPadding(10, 4, 10, 4)
    }
}

package com.branelor.core_ui.customviews

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatTextView

/**
 * An inline alert banner: [setAlertText] sets its message and [display] shows it; it hides
 * itself again after [DISPLAY_MILLIS].
 */
class AlertView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    private val hide = Runnable { visibility = View.GONE }

    fun setAlertText(text: String?) {
        this.text = text
    }

    fun display() {
        removeCallbacks(hide)
        visibility = View.VISIBLE
        postDelayed(hide, DISPLAY_MILLIS)
    }

    companion object {
        const val DISPLAY_MILLIS = 4000L
    }
}

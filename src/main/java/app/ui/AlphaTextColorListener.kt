/*
 * Fades a TextView's text by recombining each animated alpha value with a fixed RGB color.
 */
package app.ui

import android.animation.ValueAnimator
import android.widget.TextView
import androidx.annotation.ColorInt

class AlphaTextColorListener(private val view: TextView, private val color: Int) :
    ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        val newAlphaValue = animation.animatedValue as Int
        // Alpha 0x80 over color 0xFF336699 gives 0x80336699, so the color's own alpha bits are
        // dropped.
        @ColorInt val colorWithAlpha =
                newAlphaValue shl 24 or (color and 0xffffff)
        view.setTextColor(colorWithAlpha)
    }
}

/*
 * Fades a TextView's text by rebuilding the color on each frame from the animated Int alpha and
 * the fixed color's red, green and blue channels.
 */
package app.ui

import android.animation.ValueAnimator
import android.graphics.Color
import android.widget.TextView

class TextColorListener(private val view: TextView, private val color: Int) :
    ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        val newAlphaValue = animation.animatedValue as Int
        // The original alpha of color is ignored.
        view.setTextColor(
                Color.argb(
                        newAlphaValue,
                        Color.red(color),
                        Color.green(color),
                        Color.blue(color)
                )
        )
    }
}

/*
 * Sets an ExpandableTextView's height to each animated Int value of a ValueAnimator, so the height
 * follows the animation frame by frame.
 */
package app.ui.widgets

import android.animation.ValueAnimator
import com.branelor.core_ui.customviews.ExpandableTextView

class ExpandableTextHeightListener (val textView: ExpandableTextView) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(valueAnimator: ValueAnimator) {
        textView.height = valueAnimator.animatedValue as Int
    }
}

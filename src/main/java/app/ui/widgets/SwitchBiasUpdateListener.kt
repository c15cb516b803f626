package app.ui.widgets

import android.animation.ValueAnimator
import androidx.constraintlayout.widget.ConstraintLayout
import com.branelor.core_ui.customviews.BranelorSwitch

/**
 * Moves the switch's indicator along its track: the animated value is the horizontal bias.
 */
class SwitchBiasUpdateListener(val switchView: BranelorSwitch) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        val indicator = switchView.binding.indicator
        val params = indicator.layoutParams as ConstraintLayout.LayoutParams
        // The bias runs from 0 (start of the track) to 1 (end); the animator must give Float
        // values or this cast throws.
        params.horizontalBias = animation.animatedValue as Float
        // Setting the params back triggers the relayout that moves the indicator; changing the
        // bias alone does not.
        indicator.layoutParams = params
    }
}

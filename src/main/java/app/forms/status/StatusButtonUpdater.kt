/*
 * On each frame of the status color animation, sets the submit button's icon and text for success
 * or error and tints its background with the current animated color.
 */
package app.forms.status

import android.animation.ValueAnimator
import android.content.res.ColorStateList
import androidx.core.content.res.ResourcesCompat
import com.branelor.clevelansc.R
import com.branelor.media.forms.ui.FormsFragment
import forms.databinding.BaseFormsBinding
import feature.flags.UiState

class StatusButtonUpdater(
    private val status: UiState<*>,
    private val fragment: FormsFragment,
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(valueAnimator: ValueAnimator) {
        val binding = fragment.binding as BaseFormsBinding
        with(binding.submitButton) {
            icon = ResourcesCompat.getDrawable(
                    fragment.resources,
                    if (status is UiState.Success) R.drawable.ic_check_off
                    else R.drawable.ic_exclamation,
                    null
            )
            text = fragment.resources.getString(
                    if (status is UiState.Success) R.string.form_success
                    else R.string.form_error
            )
            // animatedValue is an Int because the animator is fed two int ARGB values;
            // ArgbEvaluator blends them per channel, so halfway gives a mix of both colors.
            backgroundTintList =
                    ColorStateList.valueOf(valueAnimator.animatedValue as Int)
        }
    }
}

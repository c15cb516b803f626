/*
 * Applies each animated Int color to one of two targets chosen by kind. With 0, target must be a
 * BranelorSwitch, and its on label's text and drawable tint take the color. Any other kind treats
 * target as a FormsFragment and paints its backgroundView. If kind and target's type don't match,
 * the first frame throws ClassCastException.
 */
package app.ui.widgets

import android.animation.ValueAnimator
import android.content.res.ColorStateList
import androidx.core.widget.TextViewCompat
import com.branelor.core_ui.customviews.BranelorSwitch
import com.branelor.media.forms.ui.FormsFragment
import forms.databinding.BaseFormsBinding

/**
 * Color update listener: kind 0 tints a label of an [BranelorSwitch],
 * any other kind colors the background of a [FormsFragment].
 */
class ThemeAnimatorListener(
    val kind: Int,
    val target: Any
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (kind) {
            0 -> {
                val switchView = target as BranelorSwitch
                // Mirrors SwitchTextColorListener, which colors labelOff the same way.
                val colorList = ColorStateList.valueOf(animation.animatedValue as Int)
                switchView.binding.labelOn.setTextColor(colorList)
                TextViewCompat.setCompoundDrawableTintList(switchView.binding.labelOn, colorList)
            }
            else -> {
                // The fragment's binding is cast to BaseFormsBinding, so its binding must be of
                // that type and already exist when frames arrive.
                val fragment = target as FormsFragment
                (fragment.requireBinding() as BaseFormsBinding).backgroundView
                    .setBackgroundColor(animation.animatedValue as Int)
            }
        }

    }

}

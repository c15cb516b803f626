/*
 * Applies each animated Int color to the off label of a BranelorSwitch. The color goes to both the
 * text and the compound drawable tint, so the label and its icon change together.
 */
package app.ui.widgets

import android.animation.ValueAnimator
import android.content.res.ColorStateList
import androidx.core.widget.TextViewCompat
import com.branelor.core_ui.customviews.BranelorSwitch

class SwitchTextColorListener(val switchView: BranelorSwitch) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        // animatedValue must be an Int color, e.g. from an ARGB animator; any other type fails the
        // cast.
        val colorList = ColorStateList.valueOf(animation.animatedValue as Int)
        switchView.binding.labelOff.setTextColor(colorList)
        TextViewCompat.setCompoundDrawableTintList(switchView.binding.labelOff, colorList)
    }

}

/*
 * When the switch animation starts, flips a BranelorSwitch's checked state and disables the switch
 * so it can't be toggled mid-animation. It then reports the new state to switchChangedListener.
 */
package app.ui.widgets

import android.animation.Animator
import com.branelor.core_ui.customviews.BranelorSwitch

class SwitchToggleListener(val switchView: BranelorSwitch): Animator.AnimatorListener {

    override fun onAnimationStart(animator: Animator) {
        switchView.isChecked = !switchView.isChecked
        switchView.isEnabled = false
        // Called after the flip, so the listener receives the new checked value.
        switchView.switchChangedListener.invoke(switchView.isChecked)
    }

    override fun onAnimationEnd(animator: Animator) {
    }

    override fun onAnimationCancel(animator: Animator) {
    }

    override fun onAnimationRepeat(animator: Animator) {
    }

}

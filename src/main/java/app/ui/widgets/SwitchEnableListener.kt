/*
 * Re-enables a BranelorSwitch when its animation ends. This undoes the disable that
 * SwitchToggleListener applies when the animation starts; the other callbacks do nothing.
 */
package app.ui.widgets

import android.animation.Animator
import com.branelor.core_ui.customviews.BranelorSwitch

class SwitchEnableListener(
    val switchView: BranelorSwitch
) : Animator.AnimatorListener {

    override fun onAnimationStart(animator: Animator) {
    }

    override fun onAnimationEnd(animator: Animator) {
        switchView.isEnabled = true
    }

    override fun onAnimationCancel(animator: Animator) {
    }

    override fun onAnimationRepeat(animator: Animator) {
    }

}

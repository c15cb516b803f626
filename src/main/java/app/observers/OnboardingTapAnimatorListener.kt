/*
 * Reacts only to the start of an animation on the schools menu fragment, setting the onboarding
 * tap view to 32 dp wide and making it visible. End, cancel and repeat do nothing.
 */
package app.observers

import android.animation.Animator
import android.view.View
import android.view.ViewGroup
import app.ui.AppUtils
import com.branelor.app.main.menu.schools.SchoolsMenuFragment

class OnboardingTapAnimatorListener(val fragment: SchoolsMenuFragment) :
    Animator.AnimatorListener {

    @Override
    override fun onAnimationStart(animator: Animator) {
        val view: View = fragment.binding.tvOnboardingTap
        // The cast assumes the view's parent supplies margin layout params; any other params type
        // throws ClassCastException.
        val params = view.layoutParams as ViewGroup.MarginLayoutParams
        params.width = AppUtils.dpToPx(32)
        // Reassigning layoutParams makes the view request a new layout, so the changed width takes
        // effect.
        view.layoutParams = params
        fragment.binding.tvOnboardingTap.visibility = View.VISIBLE
    }

    @Override
    override fun onAnimationEnd(animator: Animator) {
    }

    @Override
    override fun onAnimationCancel(animator: Animator) {
    }

    @Override
    override fun onAnimationRepeat(animator: Animator) {
    }
}

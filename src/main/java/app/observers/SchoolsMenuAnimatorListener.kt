/*
 * Chains animations on the schools menu. Each time an animation ends, the fragment's
 * startAnimationIfNeeded is called; start, cancel and repeat are ignored.
 */
package app.observers

import android.animation.Animator
import com.branelor.app.main.menu.schools.SchoolsMenuFragment

class SchoolsMenuAnimatorListener(val fragment: SchoolsMenuFragment) :
    Animator.AnimatorListener {

    @Override
    override fun onAnimationStart(animator: Animator) {
    }

    @Override
    override fun onAnimationEnd(animator: Animator) {
        // Android calls onAnimationEnd after onAnimationCancel too, so a cancelled animation still
        // asks the fragment whether to start another.
        fragment.startAnimationIfNeeded()
    }

    @Override
    override fun onAnimationCancel(animator: Animator) {
    }

    @Override
    override fun onAnimationRepeat(animator: Animator) {
    }
}

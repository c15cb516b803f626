/*
 * Clears field d of the HideBottomViewOnScrollBehavior it was built with once an animation ends;
 * the other animator callbacks keep AnimatorListenerAdapter's empty defaults.
 */
package app.animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.google.android.material.behavior.HideBottomViewOnScrollBehavior;

public final class HideBottomViewAnimationListener extends AnimatorListenerAdapter {

    public final HideBottomViewOnScrollBehavior behavior;

    public HideBottomViewAnimationListener(HideBottomViewOnScrollBehavior hideBottomViewOnScrollBehavior) {
        behavior = hideBottomViewOnScrollBehavior;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        behavior.d = null;
    }
}

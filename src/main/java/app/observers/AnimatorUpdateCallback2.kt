/*
 * Adapts a Kotlin function into a ValueAnimator update listener; on every animation frame it calls
 * the stored block with the animator.
 */
package app.observers

import android.animation.ValueAnimator

class AnimatorUpdateCallback2(block: (ValueAnimator) -> Unit) : ValueAnimator.AnimatorUpdateListener {
    val callback: (ValueAnimator) -> Unit = block

    @Override
    override fun onAnimationUpdate(animation: ValueAnimator) {
        callback.invoke(animation)
    }
}

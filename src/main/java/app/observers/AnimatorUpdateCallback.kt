/*
 * Adapts a Kotlin function into a ValueAnimator update listener, handing each frame's animator
 * straight to the stored block.
 */
package app.observers

import android.animation.ValueAnimator

class AnimatorUpdateCallback(block: (ValueAnimator) -> Unit) : ValueAnimator.AnimatorUpdateListener {
    val callback: (ValueAnimator) -> Unit = block

    @Override
    override fun onAnimationUpdate(animation: ValueAnimator) {
        callback.invoke(animation)
    }
}

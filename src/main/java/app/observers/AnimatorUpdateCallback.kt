package app.observers

import android.animation.ValueAnimator
import functions.BuilderBlock

/**
 * Adapts a block to ValueAnimator updates, passing each animation frame to it.
 */
class AnimatorUpdateCallback(block: AnimationUpdateBlock) : ValueAnimator.AnimatorUpdateListener {
    val callback: BuilderBlock = block

    @Override
    override fun onAnimationUpdate(animation: ValueAnimator) {
        callback.invoke(animation)
    }
}

package app.observers

import android.animation.ValueAnimator
import functions.BuilderBlock

/**
 * Same forwarding as AnimatorUpdateCallback: each update frame goes to the block.
 */
class AnimatorUpdateCallback2(block: AnimationUpdateBlock) : ValueAnimator.AnimatorUpdateListener {
    val callback: BuilderBlock = block

    @Override
    override fun onAnimationUpdate(animation: ValueAnimator) {
        callback.invoke(animation)
    }
}

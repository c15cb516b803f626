/*
 * Restarts the given animated vector drawable whenever an animation ends, so it keeps looping.
 */
package app.ui

import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.vectordrawable.graphics.drawable.Animatable2Compat
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat

class PostToImageView(
    private val imageView: ImageView,
    private val callback: AnimatedVectorDrawableCompat
) : Animatable2Compat.AnimationCallback() {

    override fun onAnimationEnd(drawable: Drawable?) {
        // The restart is queued on the view rather than run inside the end callback.
        imageView.post {
            callback.start()
        }
    }
}

/*
 * Links the end of a submit progress animation to the submit result. When the drawable's animation
 * ends, a one-shot StatusObserver is attached to submitResult. A Loading value restarts the
 * drawable. A final value tints the submit button from the primary color to the success or error
 * color, tells the fragment a second later, then stops the drawable and unregisters this callback
 * so the loop ends.
 */
package app.forms.status

import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.graphics.drawable.AnimatedVectorDrawable
import android.graphics.drawable.Animatable2
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.branelor.clevelansc.R
import com.branelor.media.forms.ui.FormsFragment
import feature.flags.UiState

class StatusAnimationCallback(
    private val fragment: FormsFragment,
    private val drawable: AnimatedVectorDrawable,
) : Animatable2.AnimationCallback() {
    /**
     * Kept so the nested observer can unregister this same callback instance from the drawable.
     */
    private val callback: StatusAnimationCallback = this
    override fun onAnimationEnd(drawable: Drawable?) {
        with(fragment.viewModel.submitResult) {
            observe(
                    fragment.viewLifecycleOwner, StatusObserver(
                    this@with, this@StatusAnimationCallback.drawable, fragment, callback
            )
            )
        }
    }

    class StatusObserver(
        private val liveData: LiveData<UiState<*>>,
        private val drawable: AnimatedVectorDrawable,
        private val fragment: FormsFragment,
        private val callback: StatusAnimationCallback,
    ) : Observer<UiState<*>> {
        override fun onChanged(status: UiState<*>) {
            // Removed before acting, so each observer handles exactly one value; the next
            // animation end adds a new one.
            liveData.removeObserver(this)
            if (status is UiState.Loading) {
                drawable.start()
            } else {
                // Start color is colorPrimary; end color is colorSuccess for Success and
                // colorError for any other non-Loading state.
                listOf(
                        fragment.resources.getColor(R.color.colorPrimary, null),
                        fragment.resources.getColor(
                                if (status is UiState.Success) R.color.colorSuccess
                                else R.color.colorError,
                                null
                        )
                ).let { list ->
                    ValueAnimator().apply {
                        setIntValues(*list.toIntArray())
                        setEvaluator(ArgbEvaluator())
                        addUpdateListener(StatusButtonUpdater(status, fragment))
                        duration = 300
                    }.apply {
                        start()
                        // Runs on the main thread 1000 ms after start, after the 300 ms color
                        // animation has finished.
                        Handler(Looper.getMainLooper()).postDelayed({
                            fragment.onSubmitStatusShown(status)
                        }, 1000)
                        drawable.let {
                            it.stop()
                            it.unregisterAnimationCallback(callback.callback)
                        }
                    }
                }
            }
        }
    }
}

/*
 * An image button that shows idle, loading, success and error looks for a download. A click while
 * loading calls cancelClick and returns to idle. A click while idle or in error starts loading,
 * which also calls initLoadingClick. Clicks in any other state do nothing. The click handler never
 * calls setSuccess or setError, and after 200 ms both return to idle; setSuccess does so only when
 * resetAfterDelay is true. The drawables are built once in init from the icon resources, so
 * changing the icon fields afterwards does not change what is shown.
 */
package com.branelor.core_ui.customviews

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.widget.ImageView
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatImageButton
import androidx.core.content.ContextCompat
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat
import app.ui.AppUtils
import com.branelor.clevelansc.R

class DownloadButtonProgress @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageButton(context, attrs, defStyleAttr) {
    @DrawableRes
    var cancelIconRes = R.drawable.ic_close_or_remove

    @DrawableRes
    var successIconRes = R.drawable.ic_approve

    @DrawableRes
    var initialIconRes = R.drawable.ic_download

    var initLoadingClick: () -> Unit = {}

    var cancelClick: () -> Unit = {}
    /**
     * JvmName gives Java callers setIsLoading, because the default setLoading(boolean) would clash
     * with the setLoading(Boolean) method's JVM signature.
     */
    @set:JvmName("setIsLoading")
    var isLoading = false

    /**
     * Starts as IDLE and is set only by setInitial, setLoading and setSuccess.
     */
    private var state = ButtonState.IDLE

    /** The current state, for click handlers outside the view. */
    val currentState: ButtonState
        get() = state

    private val initialDrawable: Drawable?
    private val errorDrawable: Drawable?
    private val successDrawable: Drawable?

    init {

        context.theme.obtainStyledAttributes(
            attrs, R.styleable.DownloadButtonProgress, 0,
            0
        ).apply {
            scaleType = ImageView.ScaleType.CENTER
            // Attribute indices follow the styleable order: 0 is the cancel icon, 1 the loading
            // flag, 2 the initial icon and 3 the success icon; the current defaults are kept when
            // an attribute is absent.
            cancelIconRes = getResourceId(0, cancelIconRes)
            isLoading = getBoolean(1, isLoading)
            successIconRes = getResourceId(3, successIconRes)
            initialIconRes = getResourceId(2, initialIconRes)
        }

        initialDrawable = ContextCompat.getDrawable(
            context, initialIconRes,
        )?.apply {
            AppUtils.tintDrawableWithAttr(context, R.attr.colorOnSurface, this)
        }
        errorDrawable = ContextCompat.getDrawable(
            context, cancelIconRes
        )?.apply {
            AppUtils.tintDrawableWithAttr(context, R.attr.colorOnSurface, this)
        }
        successDrawable = ContextCompat.getDrawable(
            context, successIconRes
        )?.apply {
            // The success icon is tinted with colorSuccess, unlike the other two, which use
            // colorOnSurface.
            AppUtils.tintDrawableWithAttr(context, R.attr.colorSuccess, this)
        }

        setOnClickListener {
            when (state) {
                ButtonState.LOADING -> {
                    cancelClick()
                    // The cancel callback runs before the view resets to idle.
                    setInitial()
                }

                ButtonState.ERROR,
                ButtonState.IDLE -> {
                    setLoading()
                }

                else -> return@setOnClickListener
            }
        }

        // The view starts idle regardless of the XML isLoading flag; that flag only chooses the
        // icon when setLoading is called without an argument.
        setInitial()
    }

    fun setError() {
        background = null
        // This retints the shared errorDrawable with colorError, and setLoading retints the same
        // object to colorOnSurface, so its tint depends on which ran last.
        AppUtils.tintDrawableWithAttr(
            context, R.attr.colorError,
            errorDrawable
        )
        setImageDrawable(errorDrawable)
        // The error look lasts 200 ms and then returns to idle on the main thread; setInitial does
        // not reset contentDescription, so the error text stays.
        Handler(Looper.getMainLooper()).postDelayed({
            setInitial()
        }, 200)
        contentDescription = context.getString(R.string.download_error)
    }

    fun setInitial() {
        background = null
        state = ButtonState.IDLE
        setImageDrawable(initialDrawable)
    }

    fun setLoading(loading: Boolean = isLoading) {
        // A new spinner drawable is created and started on every call, and the nullable cast
        // covers create returning null.
        background = AnimatedVectorDrawableCompat.create(
            context, R.drawable.ic_progress_spinner
        )
        (background as AnimatedVectorDrawableCompat?)?.start()
        state = ButtonState.LOADING

        AppUtils.tintDrawableWithAttr(
            context,
            R.attr.colorOnSurface,
            errorDrawable
        )
        // With loading true, the cancel icon sits over the spinner; with false, only the spinner
        // shows.
        setImageDrawable(if (loading) errorDrawable else null)
        contentDescription = context.getString(R.string.loading_progress)
        // initLoadingClick runs on every setLoading call, including calls made in code, not just
        // clicks.
        initLoadingClick()
    }

    fun setSuccess(resetAfterDelay: Boolean = true) {
        background = null
        state = ButtonState.SUCCESS
        setImageDrawable(successDrawable)
        // Without the reset, the view stays in SUCCESS, where clicks are ignored.
        if (resetAfterDelay) {
            Handler(Looper.getMainLooper()).postDelayed({
                setInitial()
            }, 200)
        }
        contentDescription = context.getString(R.string.download_success)
    }
}

/*
 * A full-screen loading overlay that inflates an indicator image and a text label into itself and
 * reads its styled attributes once, while it is constructed. The init block resolves both child
 * views and stores the animation flag. setVisibility restarts the animation each time the view is
 * made visible, if that flag is set. The setText overloads change the label and start the
 * indicator's drawable. The isInitialized checks skip all of this in the layout editor, where
 * nothing is inflated.
 */
package com.branelor.core_ui.customviews

import android.content.Context
import android.graphics.drawable.Animatable
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import app.ui.AppUtils.dpToPx
import app.ui.AppUtils.startLoadingAnimation
import com.branelor.clevelansc.R

class WaitProgress @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Set only from attribute index 1 in init. While it is false, neither init nor setVisibility
     * calls startLoadingAnimation.
     */
    private var shouldAnimate = false
    private lateinit var progressText: TextView
    private lateinit var progressIndicator: ImageView

    override fun setVisibility(visibility: Int) {
        if (visibility == View.VISIBLE) {
            // The check also covers calls made before init has assigned the field, so a visibility
            // change never reads an unset lateinit property.
            if (::progressIndicator.isInitialized) {
                if (shouldAnimate) {
                    startLoadingAnimation(progressIndicator)
                }
            }
        }
        // The animation is started before the superclass applies the new visibility.
        super.setVisibility(visibility)
    }

    init {
        // The layout editor preview skips inflation and attribute reading, which leaves the view
        // as an empty ConstraintLayout.
        if (!isInEditMode) {
            inflate(context, R.layout.progress_indicator_element, this)
            context.obtainStyledAttributes(attrs, R.styleable.WaitProgress).apply {

                try {
                    // A clickable, focusable overlay takes touches and focus itself, so views
                    // beneath it do not get them. The elevation of 200 dp, converted by dpToPx,
                    // draws it above its siblings.
                    isClickable = true
                    isFocusable = true
                    isFocusableInTouchMode = true
                    elevation = dpToPx(200).toFloat()

                    progressText = findViewById(R.id.progress_text)
                    progressIndicator = findViewById(R.id.progress_indicator)

                    // Attribute index 2: text resource shown below the indicator
                    progressText.setText(
                        getResourceId(
                            2,
                            R.string.loading_progress
                        )
                    )

                    // Attribute index 1: whether the indicator is animated
                    shouldAnimate = getBoolean(1, false)

                    if (shouldAnimate)
                        startLoadingAnimation(progressIndicator)

                    // Attribute index 0: background color resource
                    setBackgroundColor(
                        ContextCompat.getColor(
                            context,
                            getResourceId(
                                0,
                                R.color.primary_dark_alpha
                            )
                        )
                    )
                } finally {
                    // The TypedArray is recycled in finally, so it is released even if a lookup
                    // above throws.
                    recycle()
                }

            }
        }
    }

    /**
     * Unlike setVisibility, both overloads ignore shouldAnimate and start the drawable directly. A
     * null drawable skips the start.
     */
    fun setText(textId: Int) {
        if (::progressText.isInitialized) {
            progressText.setText(textId)
            (progressIndicator.drawable as Animatable?)?.start()
        }
    }

    fun setText(text: String) {
        if (::progressText.isInitialized) {
            progressText.text = text
            (progressIndicator.drawable as Animatable?)?.start()
        }
    }

}

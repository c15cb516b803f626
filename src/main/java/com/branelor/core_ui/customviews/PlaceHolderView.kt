/*
 * Draws a tinted placeholder background that plays a loading animation, with its shape and
 * visibility read from XML attributes when the view is created.
 */
package com.branelor.core_ui.customviews

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.animation.AnimationUtils
import androidx.core.view.isVisible
import com.branelor.clevelansc.R
import androidx.appcompat.content.res.AppCompatResources
import network.NetworkStatus

class PlaceHolderView(context: Context, attrs: AttributeSet?) : View(context, attrs) {
    init {
        val styleAttributes = context.obtainStyledAttributes(attrs, R.styleable.PlaceHolderView)
        try {
            // Attribute index 0 picks the circular default drawable; index 1 can override the
            // drawable outright.
            val isCircle = styleAttributes.getBoolean(0, false)
            val bgRes = styleAttributes.getResourceId(
                1, if (isCircle) R.drawable.placeholder_loading_circle else R.drawable.placeholder_loading
            )

            setBackgroundResource(bgRes)
            backgroundTintList = AppCompatResources.getColorStateList(context, R.color.softGray)

            val hideWhenOffline = styleAttributes.getBoolean(2, false)
            // Hidden only when the hide-when-offline flag is set and there is no connection; the
            // check runs once, at construction.
            isVisible = !(hideWhenOffline && !NetworkStatus.instance.isConnected())
            startAnimation(AnimationUtils.loadAnimation(context, R.anim.placeholder))
        } finally {
            // Recycled in finally so the typed array is released even if a lookup throws.
            styleAttributes.recycle()
        }
    }
}

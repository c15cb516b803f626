/*
 * Inflates a notification layout into this ConstraintLayout and keeps references to its message
 * text, icon, button and card so callers can fill them in. It implements the Snackbar content-view
 * callback, with both animation hooks left empty, and the card can be given a swipe-to-dismiss
 * touch listener.
 */
package com.branelor.core_ui.customviews

import android.content.Context
import android.util.AttributeSet
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.Keep
import androidx.constraintlayout.widget.ConstraintLayout
import com.branelor.clevelansc.R
import com.google.android.material.card.MaterialCardView
import com.google.android.material.snackbar.ContentViewCallback
import app.ui.widgets.SwipeDismissTouchListener

class NotificationCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle), ContentViewCallback {

    val shrinkFactor = 0.1f
    val fadeFactor = 0.6f
    var barEnabled = true
    val animationDuration = 800f

    var notificationMessage : TextView
    var notificationIcon : ImageView
    var notificationButton : Button
    var notificationCardView : MaterialCardView

    /**
     * Must run before the next init block, which looks up the inflated children; Kotlin runs init
     * blocks in declaration order.
     */
    init { inflate(context, R.layout.notification_element, this) }

    init {
        // Lets children draw into this layout's padding area.
        this.clipToPadding = false
        notificationMessage = findViewById(R.id.notification_message)
        notificationIcon = findViewById(R.id.notification_icon)
        notificationButton = findViewById(R.id.notification_button)
        notificationCardView = findViewById(R.id.notification_card_view)
    }

    internal fun setOnBarTouchListener(onBarTouchListener: OnBarTouchListener? = null) {
           // Swipe handling is attached to the inner card, with this whole view passed as the one
           // to dismiss.
           notificationCardView.setOnTouchListener(SwipeDismissTouchListener(this))
    }

    override fun animateContentIn(delay: Int, duration: Int) {}

    override fun animateContentOut(delay: Int, duration: Int) {}

    interface OnBarTouchListener { fun onBarTouched() }

    @Keep
    companion object
}

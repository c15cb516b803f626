/*
 * Shows a notification-style card as a transient bar. make() finds a host ViewGroup above the
 * given view and inflates a NotificationCardView for it. It fills in the message, icon, colors and
 * an optional dismiss button. It then wraps the card in a NotificationSnackbar pinned to the top,
 * with a fade animation and long duration. The card serves as both the content and the content
 * view callback, and the constructor clears the wrapper's background and padding so only the card
 * shows. make() returns null when any step fails, so callers must check before showing it.
 */
package app.ui.widgets

import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.branelor.clevelansc.R
import com.branelor.core_ui.customviews.NotificationCardView
import com.google.android.material.snackbar.BaseTransientBottomBar

/**
 * Custom [BaseTransientBottomBar] that displays a "Notification-like" layout.
 */
class NotificationSnackbar(
    parent: ViewGroup,
    content: NotificationCardView
    ) :
    BaseTransientBottomBar<NotificationSnackbar>(parent, content, content) {

    /**
     * BaseTransientBottomBar wraps the content in its own view; clearing its color and padding
     * leaves the card as the only visible surface.
     */
    init {
        // Background of bottom bar is transparent
        view.setBackgroundColor(view.context.getColor(android.R.color.transparent))
        view.setPadding(0, 0, 0, 0)
    }

    /**
     * Custom creation of [NotificationSnackbar]
     */
    companion object Builder {

        fun make(
            view: View,
            message: String,
            actionLabel: String = "",
            dismissListener: View.OnClickListener?,
            @DrawableRes notificationIcon: Int,
            @ColorInt barColor: Int,
            @ColorInt barTextColor: Int
        ): NotificationSnackbar? {
            // Stays null if anything below throws, so callers get null instead of an exception.
            var returnMe: NotificationSnackbar? = null
            try {

                // Walk up the tree to a CoordinatorLayout, else the content root FrameLayout,
                // else the outermost FrameLayout
                var current: View? = view
                var parent: ViewGroup? = null
                // Stops at the first CoordinatorLayout or at the content root. Otherwise the walk
                // keeps the last FrameLayout seen, which is the outermost one. E.g. a view in
                // FrameLayout A, inside FrameLayout B, under a non-View root, gives B.
                do {
                    if (current is CoordinatorLayout) {
                        parent = current
                        break
                    }
                    if (current is FrameLayout) {
                        if (current.id == android.R.id.content) {
                            parent = current
                            break
                        }
                        // Kept as a fallback while the walk goes on, so any FrameLayout higher up
                        // replaces it.
                        parent = current
                    }
                    if (current != null) {
                        val viewParent = current.parent
                        // The top view's parent is a ViewParent that is not a View, which ends the
                        // loop.
                        current = if (viewParent is View) viewParent else null
                    }
                } while (current != null)

                // Caught below, so a view with no usable host only logs and makes make() return
                // null.
                if (parent == null) throw java.lang.IllegalArgumentException("No suitable parent found from the given view. Please provide a valid view.")

                // Inflated against the host only to get matching layout params; the view is not
                // attached here.
                val customView = LayoutInflater.from(view.context).inflate(
                    R.layout.notification_view,
                    parent,
                    false
                ) as NotificationCardView

                customView.notificationMessage.text = message
                customView.notificationMessage.setTextColor(barTextColor)

                // clickables
                dismissListener?.let {
                    // forward button clicks to the listener
                    customView.notificationButton.setOnClickListener { button -> it.onClick(button) }
                    // set click text if overridden
                    customView.notificationButton.apply {
                        // An empty actionLabel, the default, keeps the button text from the
                        // layout.
                        if (actionLabel.isNotEmpty()) text = actionLabel
                        visibility = View.VISIBLE
                    }

                    // The button and bar touch handling are set up only when a dismiss listener is
                    // given; otherwise the button keeps the visibility from the layout.
                    customView.setOnBarTouchListener()
                }

                // icon
                customView.notificationIcon.apply {
                    setImageResource(notificationIcon)
                    // The icon is tinted with the text color so the message and icon match.
                    setColorFilter(barTextColor)
                }

                // color
                customView.notificationCardView.setCardBackgroundColor(barColor)

                returnMe = NotificationSnackbar(parent!!, customView)
                returnMe.duration = BaseTransientBottomBar.LENGTH_LONG
                // set appropriate gravity if not CoordinatorLayout
                val lp = returnMe.view.layoutParams
                // The params type follows the host found above. They are CoordinatorLayout params
                // for a coordinator; otherwise the host is a FrameLayout, so the cast holds. TOP
                // moves the bar from its default bottom edge.
                if (lp is CoordinatorLayout.LayoutParams) {
                    (lp as CoordinatorLayout.LayoutParams).gravity = Gravity.TOP

                } else {
                    (lp as FrameLayout.LayoutParams).gravity = Gravity.TOP
                }
                // Fades in and out instead of sliding.
                returnMe.animationMode = BaseTransientBottomBar.ANIMATION_MODE_FADE
            } catch (e: Exception) {
                // Any failure, such as an inflated view of the wrong type, is only logged at
                // verbose level.
                Log.v(this::class.java.name, e.message ?: "")
            }

            return returnMe

        }

    }

}

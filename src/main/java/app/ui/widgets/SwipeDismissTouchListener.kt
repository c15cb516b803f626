/*
 * Lets the user swipe a notification card sideways to dismiss it. onTouch tracks the finger's x
 * position and speed, moves the parent view with the finger and fades it. On release it animates
 * the card off screen or back to its origin. downX is set on ACTION_DOWN and read by the move and
 * up branches and by both animation helpers, so events must arrive in down, move, up order. The
 * VelocityTracker is created lazily and released on each ACTION_UP.
 */
package app.ui.widgets

import android.view.MotionEvent
import android.view.VelocityTracker
import android.view.View
import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import com.branelor.core_ui.customviews.NotificationCardView
import kotlin.math.abs

class SwipeDismissTouchListener(val card: NotificationCardView) : View.OnTouchListener {
    /**
     * Raw screen x of the finger at ACTION_DOWN; every drag distance is measured from here.
     */
    var downX: Float = 0.toFloat()
    /**
     * Raw x at ACTION_UP; its sign relative to downX picks the exit direction.
     */
    var upX: Float = 0.toFloat()
    /**
     * Null between gestures; obtained on demand and recycled on every ACTION_UP.
     */
    var velocityTracker: VelocityTracker? = null

    override fun onTouch(view: View, motionEvent: MotionEvent): Boolean {

        // While the bar is disabled, every event is consumed but ignored, so no drag, dismissal or
        // click happens.
        if (!card.barEnabled) {
            return true
        }
        // The id of the pointer that changed; the velocity on release is read for this pointer.
        val pointerIndex = motionEvent.actionIndex
        val pointerId = motionEvent.getPointerId(pointerIndex)
        val action = motionEvent.actionMasked

        when (action) {
            MotionEvent.ACTION_DOWN -> {
                downX = motionEvent.rawX

                // An existing tracker is reused, so a gesture that never reached ACTION_UP keeps
                // adding to the same tracker.
                if (velocityTracker == null) {
                    // Retrieve a new VelocityTracker object to watch the velocity of a motion.
                    velocityTracker = VelocityTracker.obtain()
                }

                // Add a user's movement to the tracker.
                velocityTracker?.addMovement(motionEvent)
            }
            MotionEvent.ACTION_UP -> {
                upX = motionEvent.rawX

                // Calculate the velocity of the swipe.
                // First ensure the velocity tracker is available before
                // calculating the velocity of the swipe.
                if (velocityTracker == null) {
                    // Retrieve a VelocityTracker object to watch the velocity of a motion.
                    velocityTracker = VelocityTracker.obtain()
                }

                // Units of 1000 give the velocity in pixels per second.
                velocityTracker!!.computeCurrentVelocity(1000)
                val xVelocity: Float = abs(velocityTracker!!.getXVelocity(pointerId))

                // Recycling returns the tracker to the pool; nulling it makes the next gesture
                // obtain a fresh one.
                velocityTracker?.recycle()
                velocityTracker = null

                val notificationBar = view.parent as View
                val deltaX: Float = upX - downX
                // The drag as a share of the bar's width, e.g. a 300px drag on a 500px bar gives
                // 0.6. That is past 0.5, so the bar is dismissed.
                val dragPercentage: Float = abs(deltaX) / notificationBar.width
                val dragOutOfBounds: Boolean = dragPercentage > 0.5
                val absXVelocity: Float = abs(xVelocity)

                // The speed in px/s is compared against card.animationDuration as the threshold. A
                // fast fling or a drag past half the width dismisses the bar; anything else snaps
                // it back.
                if (absXVelocity > card.animationDuration || dragOutOfBounds) {
                    moveNotificationBarOutScreen(card.parent as View)
                }
                else {
                    moveNotificationBarBackToOriginPosition(card.parent as View)
                }

                // Runs on every release, dismissed or not. Because onTouch consumes the events,
                // this is what triggers click handling and accessibility.
                view.performClick()
            }
            MotionEvent.ACTION_MOVE -> {

                // Add a user's movement to the tracker.
                if (velocityTracker == null) {
                    velocityTracker = VelocityTracker.obtain()
                }
                velocityTracker?.addMovement(motionEvent)

                let {
                    val deltaX = motionEvent.rawX - downX
                    val notificationBar = view.parent as View

                    // Move the NotificationBar on the x axis
                    notificationBar.translationX = deltaX

                    // Reduce the opacity while the NotificationBar is removed from the screen
                    val deltaXAbs: Float = abs(deltaX)
                    val screenPercentageMoved: Float = deltaXAbs / notificationBar.measuredWidth
                    // Alpha stays 1 below shrinkFactor, is 0 above fadeFactor and falls linearly
                    // in between. E.g. with 0.2 and 0.6, a move of 0.4 of the width gives 1 -
                    // 0.2/0.4 = 0.5.
                    if (screenPercentageMoved < card.shrinkFactor) {
                        notificationBar.alpha = 1f
                    }
                    else if (screenPercentageMoved > card.fadeFactor) {
                        notificationBar.alpha = 0f
                    }
                    else {
                        notificationBar.alpha = 1f - (screenPercentageMoved - card.shrinkFactor) / (card.fadeFactor - card.shrinkFactor)
                    }
                }

            }
        }

        return true
    }

    private fun assignFloatValueWithSign(value: Float): Float {
        // Zero counts as negative, so a release with no horizontal movement exits to the left.
        return if (isValuePositive(value)) 1.0f else -1.0f
    }

    private fun isValuePositive(value: Float): Boolean {
        return (value > 0)
    }

    private fun moveNotificationBarBackToOriginPosition(view: View) {
        if (abs(upX - downX) >= 0.0f) {
            // Translation and alpha animate together over 250 ms back to the resting state.
            view.animate()
                .translationX(0F)
                .setInterpolator(FastOutSlowInInterpolator())
                .setDuration(250)
                .setListener(null)
                .start()

            view.animate()
                .alpha(1.0f)
                .setDuration(250)
                .start()
        } else {
            view.translationX = 0f
            view.alpha = 1f
        }
    }

    private fun moveNotificationBarOutScreen(notificationBar: View) {
        val deltaX = upX - downX
        // Moves a full bar width in the swipe direction, e.g. deltaX -120 on a 400px bar gives
        // -400, off the left edge.
        val notificationBarXTranslation: Float = assignFloatValueWithSign(deltaX) * notificationBar.width

        // setListener(null) clears any listener left on the view's shared ViewPropertyAnimator.
        notificationBar.animate()
            .translationX(notificationBarXTranslation)
            .setInterpolator(FastOutSlowInInterpolator())
            .setDuration(250)
            .setListener(null)
            .start()

        notificationBar.animate()
            .alpha(0.0f)
            .setDuration(250)
            .start()
    }
}

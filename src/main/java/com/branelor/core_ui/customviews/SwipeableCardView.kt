/*
 * A card that slides 150px left when dragged left and slides back when dragged right.
 * onInterceptTouchEvent claims a gesture from the children once it moves 75px horizontally, and
 * onTouchEvent animates the slide; touchStartX is shared between them as the drag reference.
 * setIsSwipeable turns both off.
 */
package com.branelor.core_ui.customviews

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import com.branelor.clevelansc.R
import com.google.android.material.card.MaterialCardView
import kotlin.math.abs

class SwipeableCardView : MaterialCardView {
    private var touchStartX: Float = 0.0f
    private var swipingLeft: Boolean = false
    private var swipeEnabled = true

    constructor(context: Context) : this(context, null)

    constructor(
        context: Context,
        attrs: AttributeSet?
    ) : super(context, attrs, R.attr.materialCardViewStyle) {

    }

    // A horizontal movement of 75px or more counts as a swipe rather than a tap
    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        if (swipeEnabled) {
            when (event.actionMasked) {
                MotionEvent.ACTION_DOWN -> {
                    touchStartX = event.x
                }
                MotionEvent.ACTION_MOVE -> {
                    if (abs(touchStartX - event.x) >= 75f) return true
                }
                MotionEvent.ACTION_UP -> if (abs(event.x - touchStartX) >= 75f) {
                    return true
                } else {
                    // A gesture that ends here without reaching the threshold is treated as a tap
                    // on the card.
                    performClick()
                }
                else -> return true
            }
            return false
        }
        return false
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        if (swipeEnabled) {
            event?.apply {

                when (event.action) {
                    MotionEvent.ACTION_DOWN -> touchStartX = event.x
                    MotionEvent.ACTION_MOVE -> {
                        val slideX = -150f
                        // Direction is measured from touchStartX, which is shifted after each
                        // slide.
                        swipingLeft = touchStartX > event.x

                        val shouldAnimate =
                            ((swipingLeft && translationX == 0f) || (!swipingLeft && translationX != 0f))
                        if (shouldAnimate) {
                            // Example: down at x=400 and move to 390, so the card slides to -150
                            // and the reference becomes 550; sliding back then needs the finger
                            // right of 550, which resets the reference to 400.
                            touchStartX = if (swipingLeft)
                                touchStartX + abs(slideX)
                            else
                                touchStartX - abs(slideX)
                            animate()
                                .translationX(if (swipingLeft) slideX else 0f)
                                .setDuration(300)
                                .start()
                        }

                    }
                }
            }
        }
        // Consumes every event, even when swiping is disabled.
        return true
    }

    fun setIsSwipeable(isSwipeable: Boolean) {
        swipeEnabled = isSwipeable
    }

}

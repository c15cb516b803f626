package app.assessments.submit

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View

/**
 * Lets a long answer scroll inside its own box: the list does not take the touch while the
 * finger is down.
 */
class AnswerTouchListener : View.OnTouchListener {
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        // Every action except lift and cancel, moves included, keeps the parent from intercepting.
        view.parent?.requestDisallowInterceptTouchEvent(
            event.actionMasked != MotionEvent.ACTION_UP && event.actionMasked != MotionEvent.ACTION_CANCEL
        )
        // Returning false leaves the view's own scrolling and clicks to handle the event.
        return false
    }
}

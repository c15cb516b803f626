/*
 * An edit text for required fields that adds a custom error drawable state and drives its
 * enclosing TextInputLayout: the end icon shows only while focused and is hidden after text is
 * set, and setError toggles the error styling.
 */
package com.branelor.core_ui.customviews

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import com.branelor.clevelansc.R
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

class RequiredFieldTextInputEditText : TextInputEditText {
    var hasError = false
    private val STATE_ERROR = intArrayOf(R.attr.state_error)

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, R.attr.editTextStyle) {

    }

    private val textInputLayout: TextInputLayout
        get() {
            // Assumes the grandparent is a TextInputLayout; the cast throws otherwise.
            return this.parent.parent as TextInputLayout
        }


    override fun onCreateDrawableState(extraSpace: Int): IntArray {
        // One extra slot is reserved so the error state can be merged without overflowing the
        // array.
        val drawableState = super.onCreateDrawableState(extraSpace + 1)
        if (hasError) {
            View.mergeDrawableStates(drawableState, STATE_ERROR)
        }
        return drawableState
    }

    override fun onFocusChanged(focused: Boolean, direction: Int, previouslyFocusedRect: Rect?) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect)
        textInputLayout.isEndIconVisible = focused
    }

    fun setError(error: Boolean) {
        this.hasError = error
        // A single space turns on the layout's error styling without showing readable text.
        textInputLayout.error = if (error) " " else null
        if (error) {
            textInputLayout.getChildAt(1).visibility = View.GONE
        }
        refreshDrawableState()
    }

    override fun setText(text: CharSequence?, type: BufferType?) {
        super.setText(text, type)

        // Deferred to a later message on the view's queue, so the end icon ends up hidden after
        // the text change is processed.
        this.post {
            textInputLayout.isEndIconVisible = false
        }
    }
}

package forms.input

import android.widget.TextView

/**
 * A form field's input view, keyed by the field name the answer is sent under.
 */
class FormInput(val fieldId: String, val view: TextView) {
    /**
     * A null text gives "", never null.
     */
    fun answer(): String = view.text?.toString().orEmpty()
}

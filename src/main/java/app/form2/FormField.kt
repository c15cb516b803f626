/*
 * Wraps a named form view and reports its value only when it counts as changed. For a text view,
 * the text captured at construction is the baseline, and unchanged text reads as an empty string.
 * For a radio group, the label of the checked button is returned, or an empty string if none is
 * checked.
 */
package app.form2

import android.view.View
import android.widget.RadioGroup
import android.widget.TextView
import com.google.android.material.radiobutton.MaterialRadioButton
import com.google.android.material.textfield.TextInputEditText

class FormField(val fieldName: String, val field: View) {

  /**
   * Set once in init, and only for TextView instances. It stays null for other views.
   */
  private var originalText: String? = null

  init {
    if (field is TextView) {
      originalText = field.text.toString()
    }
  }

  fun getChangedText(): String {
    return when (field) {
      is TextView -> {
        if (field.text.toString() != originalText) field.text.toString() else ""
      }
      is TextInputEditText -> {
        field.text.toString()
      }
      is RadioGroup -> {
        // checkedRadioButtonId is -1 when nothing is checked, so findViewById finds no button and
        // the result falls back to "".
        val selectedId = field.checkedRadioButtonId
        val selectedRadioButton = field.findViewById<MaterialRadioButton>(selectedId)
        selectedRadioButton?.text?.toString() ?: ""
      }
      else -> ""
    }
  }
}

/*
 * Keeps a label in step with a multi-select list. Each check or uncheck updates the shared
 * selectedItems list, then the label shows the selection joined by commas, or the field's
 * description when nothing is selected, and fades in.
 */
package app.forms.status

import android.text.TextUtils
import android.view.animation.AnimationUtils
import android.widget.TextView
import forms.model.FormField

class SelectionLabelUpdater(
    private val selectedItems: ArrayList<String?>,
    private val host: FormViewBuilder,
    private val label: TextView,
    private val defaults: FormField,
) :
    FormViewBuilder.ItemCheckListener {
    override fun onItemChecked(item: String, checked: Boolean) {
        if (checked) {
            selectedItems.add(item)
        } else {
            // Only the first equal entry is removed.
            selectedItems.remove(item)
        }
        val fadeIn = AnimationUtils.loadAnimation(host.context, android.R.anim.fade_in)
        if (selectedItems.size > 0) {
            label.text = TextUtils.join(", ", selectedItems)
        } else {
            label.text = defaults.description
        }
        label.startAnimation(fadeIn)
    }
}

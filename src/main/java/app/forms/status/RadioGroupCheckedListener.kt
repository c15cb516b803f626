/*
 * When an option is picked, collapses the radio group. The chosen option's text goes into the
 * description line, the separator is shown, the group is hidden with a delayed transition, and the
 * expand icon is set to unchecked.
 */
package app.forms.status

import android.transition.TransitionManager
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RadioGroup
import android.widget.TextView
import com.branelor.core_ui.customviews.ToggleableRadioButton
import forms.model.FormField

internal class RadioGroupCheckedListener(
    private val radioGroup: RadioGroup,
    private val builder: FormViewBuilder,
    private val description: TextView,
    private val field: FormField,
    private val lineSeparator: View,
    private val expandIcon: ImageView
) : RadioGroup.OnCheckedChangeListener {
    /**
     * The button is found by tag because createRadioButton sets the tag to the id. If nothing
     * matches, for example when the group is cleared with -1, the lookup gives null and the
     * field's description is shown again.
     */
    override fun onCheckedChanged(
        group: RadioGroup,
        checkedId: Int
    ) {
        (radioGroup.findViewWithTag<ToggleableRadioButton>(checkedId))
            .apply {
                TransitionManager.beginDelayedTransition(builder.constraintLayout.parent as ViewGroup)

                description.text = this?.text?.toString() ?: field.description

                description.visibility = View.VISIBLE

                lineSeparator.visibility = View.VISIBLE

                radioGroup.visibility = View.GONE

                // The group was just hidden, so this branch always sets the unchecked state.
                expandIcon.setImageState(
                    intArrayOf(
                        if (radioGroup.visibility == View.VISIBLE) android.R.attr.state_checked
                        else -android.R.attr.state_checked
                    ),
                    true
                )
            }
    }
}

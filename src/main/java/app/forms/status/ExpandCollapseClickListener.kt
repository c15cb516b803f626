/*
 * Toggles a collapsible form row. Each click flips the separator, description and radio group
 * between GONE and VISIBLE, animated by a delayed transition on the layout's parent. It then sets
 * the expand icon to checked when the radio group ends up visible and to unchecked otherwise.
 */
package app.forms.status

import android.transition.TransitionManager
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RadioGroup
import android.widget.TextView

internal class ExpandCollapseClickListener(
    private val builder: FormViewBuilder,
    private val lineSeparator: View,
    private val description: TextView,
    private val radioGroup: RadioGroup,
    private val expandIcon: ImageView
) : View.OnClickListener {
    override fun onClick(view: View) {
        // The transition has to start before the visibility changes so that the parent animates
        // them. The cast needs the layout's parent to be a ViewGroup.
        TransitionManager.beginDelayedTransition(builder.constraintLayout.parent as ViewGroup)

        lineSeparator.visibility = if (lineSeparator.visibility == View.GONE) View.VISIBLE
        else View.GONE

        description.visibility =
            if (description.visibility == View.GONE) View.VISIBLE
            else View.GONE

        radioGroup.visibility =
            if (radioGroup.visibility == View.GONE) View.VISIBLE
            else View.GONE

        // A negated state_checked in the state set means not checked, so the icon's state drawable
        // shows its unchecked form.
        expandIcon.setImageState(
            intArrayOf(
                if (radioGroup.visibility == View.VISIBLE) android.R.attr.state_checked
                else -android.R.attr.state_checked
            ),
            true
        )
    }
}

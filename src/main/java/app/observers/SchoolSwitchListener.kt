package app.observers

import android.widget.CompoundButton
import app.models.SchoolsModel

class SchoolSwitchListener(
    private val holder: SchoolViewHolder2,
    private val school: SchoolsModel
) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(
        buttonView: CompoundButton,
        isChecked: Boolean
    ) {
        // Only switching off is checked; turning a school on passes through untouched.
        if (!isChecked) {
            val activeSchools = holder.binding.viewModel
                ?.schools
                ?.value
                ?.filter { it.isChecked }
            if (activeSchools?.size == 1) {
                // Resets the switch to the bound model state when this is the last checked school.
                holder.binding.schoolSwitch.isChecked = school.isChecked
            }
        }
    }
}

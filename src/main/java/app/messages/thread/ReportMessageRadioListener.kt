/*
 * Turns the report form's checked radio button into a numeric reason code for the report fragment.
 */
package app.messages.thread

import android.widget.RadioGroup
import com.branelor.clevelansc.R
import com.branelor.rooms.message_thread.ui.ReportMessageFragment

class ReportMessageRadioListener(
    private val fragment: ReportMessageFragment
) : RadioGroup.OnCheckedChangeListener {
	override fun onCheckedChanged(
		group: RadioGroup,
		checkedId: Int
	) {
		// Any option without its own radio button is reported as reason 5
		val otherOptionReason5 = 5
		// A cleared selection (-1) also falls to else, giving reason 5.
		when (group.checkedRadioButtonId) {
			R.id.rb_bullyng -> {
				fragment.updateReason(2)
			}

			R.id.rb_inappropiate -> {
				fragment.updateReason(3)
			}

			R.id.rb_illegal -> {
				fragment.updateReason(4)
			}

			else -> {
				fragment.updateReason(otherOptionReason5)
			}
		}
	}
}

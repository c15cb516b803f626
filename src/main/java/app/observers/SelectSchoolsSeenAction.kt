/*
 * When invoked, stores true under the select_your_schools_seen key in the preferences reached
 * through the fragment's view model.
 */
package app.observers

import androidx.core.content.edit
import com.branelor.app.main.menu.schools.SelectSchoolsDialogFragment

class SelectSchoolsSeenAction(
    private val fragment: SelectSchoolsDialogFragment
) : () -> Unit {
    override fun invoke() {
        fragment.viewModel.sharedPreferencesManager.sharedPreferences.edit {
            putBoolean("select_your_schools_seen", true)
        }
    }
}

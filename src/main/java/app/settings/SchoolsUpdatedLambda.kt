/*
 * Given a list of schools, keeps only those schools from the view model's current list whose id
 * appears in the argument. It then saves that subset through setMySchools in a coroutine.
 */
package app.settings

import androidx.lifecycle.viewModelScope
import com.branelor.media.settings.ui.SettingsFragment
import kotlinx.coroutines.launch
import app.model.NamedItem

class SchoolsUpdatedLambda(
    private val fragment: SettingsFragment
) : Function1<List<NamedItem>, Unit> {
    override fun invoke(schools: List<NamedItem>) {
        val settingsViewModel = fragment.settingsViewModel
        settingsViewModel.viewModelScope.launch(
            block = { settingsViewModel.setMySchools(settingsViewModel.schoolsLiveData.value.orEmpty().filter { s -> schools.any { it.id == s.id } }) }
        )
    }
}

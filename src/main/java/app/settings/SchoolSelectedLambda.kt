package app.settings

import app.model.IdName
import com.branelor.media.settings.ui.SettingsFragment

/**
 * Saves the chosen school's id as the default organization.
 */
class SchoolSelectedLambda(
    private val fragment: SettingsFragment
) : Function1<IdName, Unit> {
    override fun invoke(it: IdName) {
        fragment.settingsViewModel.organizationRepository.saveDefaultSchoolId(it.id)
    }
}

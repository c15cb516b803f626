/*
 * A callback for a single school pick that stores the picked item's id as the repository's default
 * school.
 */
package app.settings

import app.model.NamedItem
import com.branelor.media.settings.ui.SettingsFragment

class SchoolSelectedLambda(
    private val fragment: SettingsFragment
) : Function1<NamedItem, Unit> {
    override fun invoke(it: NamedItem) {
        fragment.settingsViewModel.organizationRepository.setDefaultSchool(it.id)
    }
}

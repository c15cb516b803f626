/*
 * A no-argument callback that resets the saved language to a newly constructed default Language.
 */
package app.settings

import app.model.Language
import com.branelor.media.settings.ui.SettingsFragment

class ClearSelectionLambda(
    private val fragment: SettingsFragment
) : Function0<Unit> {
    override fun invoke() {
        fragment.settingsViewModel.saveLanguage(Language())
    }
}

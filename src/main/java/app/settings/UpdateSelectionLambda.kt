package app.settings

import app.model.Language
import com.branelor.media.settings.ui.SettingsFragment

/**
 * Persists the picked language through the view model.
 */
class UpdateSelectionLambda(
    private val fragment: SettingsFragment
) : Function1<Language, Unit> {
    override fun invoke(it: Language) {
        fragment.settingsViewModel.saveLanguage(it)
    }
}

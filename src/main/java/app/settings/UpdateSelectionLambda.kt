/*
 * Saves a picked item as the language; the cast throws ClassCastException if the item is not a
 * Language.
 */
package app.settings

import app.model.Language
import app.model.NamedItem
import com.branelor.media.settings.ui.SettingsFragment

class UpdateSelectionLambda(
    private val fragment: SettingsFragment
) : Function1<NamedItem, Unit> {
    override fun invoke(it: NamedItem) {
        fragment.settingsViewModel.saveLanguage(it as Language)
    }
}

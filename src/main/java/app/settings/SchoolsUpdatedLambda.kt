package app.settings

import androidx.lifecycle.viewModelScope
import com.branelor.media.settings.ui.SettingsFragment
import kotlinx.coroutines.launch

/**
 * Maps the updated schools inside the view model scope, so the work ends when the view model is
 * cleared.
 */
class SchoolsUpdatedLambda(
    private val fragment: SettingsFragment
) : Function1<List<KeyValuePair>, Unit> {
    override fun invoke(schools: List<KeyValuePair>) {
        val settingsViewModel = fragment.settingsViewModel
        settingsViewModel.viewModelScope.launch(
            block = RecipientMapper(settingsViewModel, schools, null)
        )
    }
}

package app.settings

import androidx.lifecycle.Observer
import app.models.SchoolsModel
import feature.flags.UiState

/**
 * Keeps the schools state active while the settings view lives, so the schools are loaded and
 * refreshed; the screen reads the schools from their own LiveData.
 */
class SettingsStateObserver : Observer<UiState<List<SchoolsModel>>> {
    /**
     * Every state is ignored whatever its kind; only staying attached to the LiveData matters.
     */
    override fun onChanged(value: UiState<List<SchoolsModel>>) = Unit
}

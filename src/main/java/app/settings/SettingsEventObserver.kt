package app.settings

import androidx.lifecycle.Observer
import app.model.Notification

/**
 * Keeps the push groups list active while the settings view lives, so the groups dialog can read
 * its current value; nothing is done with each emission.
 */
class SettingsEventObserver : Observer<List<Notification>> {
    /**
     * Every emission, an empty list included, is ignored; only staying attached matters.
     */
    override fun onChanged(value: List<Notification>) = Unit
}

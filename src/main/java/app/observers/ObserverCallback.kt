package app.observers

import androidx.lifecycle.Observer
import app.models.SchoolsModel
import com.branelor.app.main.menu.schools.SchoolsMenuFragment

/**
 * Observer whose [kind] selects what the change does to [target]:
 * 0 = SchoolsMenuFragment, the filtered schools list into its adapter.
 */
class ObserverCallback(
    private val kind: Int,
    private val target: Any
) : Observer<Any?> {

    @Suppress("UNCHECKED_CAST")
    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> (target as SchoolsMenuFragment).adapter.submitList(value as List<SchoolsModel>?)
            // The settings' push groups entry shows how many groups are turned on.
            11 -> (target as com.branelor.media.settings.ui.SettingsFragment).let { f ->
                val on = (value as List<app.model.Notification>?).orEmpty().count { it.isChecked }
                f.binding.groupCountText.text = f.resources.getQuantityString(com.branelor.clevelansc.R.plurals.group_count, on, on)
            }
            else -> throw IllegalArgumentException("ObserverCallback: no case $kind for ${target.javaClass.name}")
        }
    }
}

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
        // The target must be of the type its kind casts to, or the cast throws ClassCastException.
        // A kind with no case throws IllegalArgumentException, naming the kind and the target's
        // class.
        when (kind) {
            // A null value reaches submitList as null.
            0 -> (target as SchoolsMenuFragment).adapter.submitList(value as List<SchoolsModel>?)
            // The settings' push groups entry shows how many groups are turned on.
            11 -> (target as com.branelor.media.settings.ui.SettingsFragment).let { f ->
                val on = (value as List<app.model.Notification>?).orEmpty().count { it.isChecked }
                // The count both picks the plural form and fills the number; a null list counts as
                // 0.
                f.binding.groupCountText.text = f.resources.getQuantityString(com.branelor.clevelansc.R.plurals.group_count, on, on)
            }
            // A sent report returns to its thread, which reloads; a failed one shows the error banner.
            14 -> (target as com.branelor.rooms.message_thread.ui.ReportMessageFragment).let { f ->
                when (value as app.messages.thread.MessagesThreadViewModel.ResultState?) {
                    // Success navigates back with this screen's thread argument and true. Any
                    // other state, including null, does nothing.
                    app.messages.thread.MessagesThreadViewModel.ResultState.Success -> androidx.navigation.fragment.NavHostFragment.findNavController(f).navigate(
                        app.messages.thread.ActionReportMessageFragmentToMessagesThreadFragment(
                            app.messages.thread.ReportMessageFragmentArgs.fromBundle(f.requireArguments()).thread, true
                        )
                    )
                    app.messages.thread.MessagesThreadViewModel.ResultState.Error ->
                        app.ui.AppUtils.showMessageErrorSnackbar(f.binding.root, com.branelor.clevelansc.R.string.error_banner_content)
                    else -> {}
                }
            }
            else -> throw IllegalArgumentException("ObserverCallback: no case $kind for ${target.javaClass.name}")
        }
    }
}

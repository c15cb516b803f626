/*
 * Adapts one object to two callback interfaces. When a task completes, whatever its outcome, it
 * cancels a scheduled future without interrupting it. When a permission result is true, it
 * refreshes the fragment's group count label and opens the push groups dialog.
 */
package app.settings

import androidx.activity.result.ActivityResultCallback
import com.branelor.clevelansc.R
import com.branelor.media.settings.ui.SettingsFragment
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import extensions.orZero
import settingsbinding.SettingsBinding
import java.util.concurrent.ScheduledFuture

/**
 * One class serves several callback roles; target must match the cast each role performs.
 */
class BackendTaskRunner(
    private val mode: Int,
    private val target: Any
) : ActivityResultCallback<Any?>, OnCompleteListener<Any?> {
    override fun onComplete(t: Task<Any?>) {
        (target as ScheduledFuture<*>).cancel(false)
    }

    override fun onActivityResult(isGranted: Any?) {
        val vm = target as SettingsFragment
        if (isGranted as Boolean) {
            // orZero handles a missing value. getQuantityString uses this count both to pick the
            // plural form and as the format argument, so 3 produces the plural text containing 3.
            val checkedSize = vm.settingsViewModel.checkedGroupsLiveData.value?.size.orZero()
            (vm.binding as SettingsBinding).groupCountText.text =
                vm.resources.getQuantityString(R.plurals.group_count, checkedSize, checkedSize)
            vm.openPushGroupsDialog()
        }
    }

}

/*
 * Routes three unrelated callbacks through one class, casting target to a different type in each:
 * a successful task result is passed as a String to the main view model's repository token update,
 * a task continuation counts down a latch, and a toolbar click opens the live feed filter sheet.
 * An instance must only be registered for the callback matching its target's type, or that method
 * throws ClassCastException.
 */
package app.feed

import android.os.Bundle
import android.view.MenuItem

import androidx.appcompat.widget.Toolbar

import app.main.MainActivityViewModel

import com.branelor.app.filters.FiltersBottomSheetDialog
import com.branelor.app.live_feed.ui.LiveFeedFragment
import com.branelor.clevelansc.R
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task

import java.util.concurrent.CountDownLatch

// One object serving several callback interfaces; the type of target depends on the callback used.
class ListenerDispatcher(
    val target: Any
) : Toolbar.OnMenuItemClickListener, OnSuccessListener<Any?>, Continuation<Any?, Any?> {
    // The datatransport event store and synchronization sections R8 had merged in here are the
    // library's own.
    override fun onSuccess(result: Any?) {
        val vm = target as MainActivityViewModel
        vm.schoolAppRepository.updateSchoolNotificationsDeviceFCMToken(result as String)
    }

    override fun then(task: Task<Any?>): Any? {
        // Counting down lets any thread waiting on this latch continue once the task finishes; the
        // continuation's own result is always null.
        val latch = target as CountDownLatch
        latch.countDown()
        return null
    }

    override fun onMenuItemClick(item: MenuItem): Boolean {
        val fragment = target as LiveFeedFragment
        if (item.itemId == R.id.live_feed_filter) {
            // When no item is selected, or the selected item has no id, -1 is sent as the selected
            // filter id.
            val selectedId = fragment.liveFeedViewModel.selectedItem.value?.id?.toLong() ?: -1L
            val manager = fragment.parentFragmentManager
            val filters =
                fragment.liveFeedViewModel.items.value?.map { filterModel ->
                    fragment.liveFeedViewModel.mapper.create(filterModel.name, filterModel.id)
                }?.toTypedArray() ?: arrayOf()
            val filterSelectedListener = LiveFeedFilterCallback(fragment)
            val dismissListener = LiveFeedClearCallback(fragment)
            val dialog = FiltersBottomSheetDialog()
            dialog.onFilterSelected = filterSelectedListener
            dialog.onNoFilterSelected = dismissListener
            val bundle = Bundle()
            bundle.putSerializable("filters", filters)
            bundle.putLong("selected_filter_id", selectedId)
            dialog.arguments = bundle
            dialog.show(manager, "FiltersBottomSheetDialog")
        }
        // The click is reported as handled for every menu item, not only the filter item.
        return true
    }
}

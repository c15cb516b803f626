/*
 * Shows a paged list of events with a calendar mode, a filter sheet and per-row place and share
 * actions, all driven by EventsViewModel's LiveData. setupObservers sets the activity title and
 * toolbar handling, then builds the adapter and registers every observer against
 * viewLifecycleOwner. Paged lists go to the adapter and also decide whether the no-events text
 * shows. Loading state drives the refresh spinner, and pull-to-refresh is allowed only while the
 * app bar is fully expanded.
 */
package com.branelor.media.events.ui

import android.view.View
import androidx.fragment.app.viewModels
import app.ui.NavigationViewModel
import com.branelor.clevelansc.R
import com.branelor.core_ui.BaseFragmentVM
import com.google.android.material.appbar.AppBarLayout
import app.ui.widgets.SpacingItemDecoration
import app.events.EventsAdapter
import app.events.EventsViewModel
import app.events.createFiltersDialog
import eventsbinding.EventsFragmentBinding

class EventsFragment : BaseFragmentVM<EventsFragmentBinding>() {

    companion object {
        /**
         * Not read anywhere in this class.
         */
        const val NO_INDEX = 0
    }

    /**
     * Assigned in setupObservers before any observer that uses it is registered.
     */
    lateinit var adapter: EventsAdapter

    val viewModel: EventsViewModel by viewModels { viewModelFactory }

    override fun getLayoutResId(): Int = R.layout.events_fragment
    override val baseViewModel: NavigationViewModel get() = viewModel

    override fun onBindBinding() {
        binding.vm = viewModel
    }

    override fun setupObservers() {
        // Skipped when the fragment has no activity.
        activity?.setTitle(getString(R.string.title_events_fragment))
        viewModel.filterTitle.observe(viewLifecycleOwner) {
            binding.filterLayout.calendarButton.text = it
        }
        // The filter item returns true; the calendar item returns whatever its handler reports;
        // any other item returns true.
        binding.toolbar.setOnMenuItemClickListener { menuItem ->
            when (menuItem.itemId) {
                R.id.events_filter -> {
                    createFiltersDialog()
                    return@setOnMenuItemClickListener true
                }
                // The calendar item flips calendar mode (the merged toolbar listener's branch).
                R.id.menu_calendar -> return@setOnMenuItemClickListener app.main.ActivityCallbacks(2, this).onMenuItemClick(menuItem)
            }
            return@setOnMenuItemClickListener true
        }
        adapter = EventsAdapter(viewModel, binding.rvEventsList)
        binding.rvEventsList.addItemDecoration(SpacingItemDecoration())
        binding.rvEventsList.adapter = adapter
        viewModel.run {
            pagedList.observe(viewLifecycleOwner) {
                adapter.submitList(it)
                // A null list and an empty one both show the no-events text.
                if (it.isNullOrEmpty()) {
                    binding.eventsNoEventsTextview.visibility = View.VISIBLE
                } else {
                    binding.eventsNoEventsTextview.visibility = View.GONE
                }
            }
            networkState.observe(viewLifecycleOwner) {
                adapter.setNetworkState(it)
            }
            // Calendar mode shows or hides the calendar and marks the toolbar's calendar item.
            calendarMode.observe(viewLifecycleOwner, app.ui.handlers.ObserverDispatcher(8, this@EventsFragment))
            selectedEventSource.observe(viewLifecycleOwner) {
                adapter.checkSelectedItem(it)
            }
            // The section's filters are offered in the filters sheet; the chosen one narrows the list.
            page.observe(viewLifecycleOwner, app.main.FragmentUiObserver(8, this@EventsFragment))
            selectedEvent.observe(viewLifecycleOwner, app.main.MainUiObserver(5, this@EventsFragment))
            detailItemSource.observe(viewLifecycleOwner) {
                // detailItemSource has two observers, and both run for each value: this one clears
                // the selected items, and the one below handles the row's place action.
                unCheckSelectedItems()
            }
            selectedItemSource.observe(viewLifecycleOwner) {
                // Rebinds every row so the selection marks match the new selection.
                adapter.notifyDataSetChanged()
            }
            // A row's place action opens its venue on a map; its share action shares the event's text.
            detailItemSource.observe(viewLifecycleOwner, app.scroll.SwitchingObserver(12, this@EventsFragment))
            shareItemSource.observe(viewLifecycleOwner, androidx.lifecycle.SwitchingObserver(9, this@EventsFragment))
            loadingStateSource.observe(viewLifecycleOwner) {
                // Only the pair's second value drives the spinner; its first value is ignored
                // here.
                binding.swipeRefresh.isRefreshing = it.second
            }
        }
        // Same rule as the list's scroll: refresh is enabled only at offset 0, so a partly
        // collapsed bar takes the drag.
        binding.appBar.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { _, verticalOffset ->
            binding.swipeRefresh.isEnabled = verticalOffset == 0
        })
    }
}

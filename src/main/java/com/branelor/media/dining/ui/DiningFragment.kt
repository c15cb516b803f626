/*
 * Shows dining menus in a paged list, with a school-name label and a toolbar filter. The adapter
 * is built in onInitViewModel and attached in setupObservers, so that call order must hold. New
 * pages go to the adapter and end the refresh spinner, and a pull-to-refresh re-selects the
 * current filter so the menus load again.
 */
package com.branelor.media.dining.ui

import androidx.fragment.app.viewModels
import app.ui.NavigationViewModel
import com.branelor.clevelansc.R
import com.branelor.core_ui.BaseFragmentVM
import app.dining.ui.DiningAdapter
import app.dining.ui.DiningViewModel
import app.dining.ui.DiningMenuClickListener
import app.menu.Menu
import androidx.paging.PagedList
import app.ui.handlers.EventDispatcher
import diningbinding.DiningFragmentBinding

class DiningFragment : BaseFragmentVM<DiningFragmentBinding>() {

    companion object {
        /**
         * Not read anywhere in this class.
         */
        const val NO_INDEX = 0
    }

    /**
     * Built in onInitViewModel; setupObservers reads it, so onInitViewModel has to run first or
     * the lateinit access throws.
     */
    lateinit var diningAdapter: DiningAdapter

    val viewModel: DiningViewModel by viewModels { viewModelFactory }

    override fun getLayoutResId(): Int = R.layout.dining_fragment
    override val baseViewModel: NavigationViewModel get() = viewModel

    override fun onInitViewModel() {
        diningAdapter = DiningAdapter(viewModel)
    }

    override fun onBindBinding() {
        binding.vm = viewModel
    }

    override fun setupObservers() {
        // secondaryOrgState has two observers; both receive each value, and this one only writes
        // the name into the label.
        viewModel.secondaryOrgState.observe(viewLifecycleOwner) {
            binding.diningSchoolSelectorTextview1.text = it.name
        }
        // The chosen dining section's filters become the toolbar filter's choices.
        viewModel.secondaryOrgState.observe(viewLifecycleOwner, app.scroll.SwitchingObserver(11, this))
        binding.recyclerView.adapter = diningAdapter
        // The toolbar's filter item opens the filters sheet.
        binding.diningSchoolSelectorTextview2.setOnMenuItemClickListener(DiningMenuClickListener(this))
        viewModel.run {
            pagedList.observe(viewLifecycleOwner) { pagedList ->
                @Suppress("UNCHECKED_CAST")
                diningAdapter.submitList(pagedList as PagedList<Menu>?)
                // Each new list stops the spinner, which ends a refresh started by the listener
                // below.
                binding.swipeRefresh.isRefreshing = false
            }
            // Each filter value, the same one included, reloads the menus.
            selectedFilter.observe(viewLifecycleOwner, EventDispatcher(9, this@DiningFragment))
        }
        binding.swipeRefresh.setOnRefreshListener {
            // Passes the current filter's id, or null when no filter has been chosen yet.
            viewModel.selectFilter(viewModel.selectedFilter.value?.id)
        }
    }
}

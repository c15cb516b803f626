/*
 * Staff list screen that shows a StaffViewModel's paged list in a RecyclerView with grid spacing,
 * sends toolbar menu clicks to StaffMenuItemClickListener and observes the view model's
 * pending-count, selection, paged-list and network-state streams. onInitViewModel builds the
 * adapter from the same view model, so it must run before setupObservers attaches it. As a
 * ToggleState it reports through isToggled whether an expanded search view was collapsed.
 */
package com.branelor.media.staff.ui

import android.view.MenuItem
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.viewModels
import com.branelor.clevelansc.R
import com.branelor.core_ui.BaseFragmentVM
import app.ui.ToggleState
import app.main.MainUiObserver
import app.home.combined.FragmentObserver
import app.staff.databinding.StaffBinding
import staff2.GridSpacingItemDecoration
import staff2.StaffAdapter
import staff2.StaffMenuItemClickListener
import staff2.StaffViewModel
import app.ui.NavigationViewModel
import kotlinx.coroutines.Job

class StaffFragment : BaseFragmentVM<StaffBinding>(), ToggleState{

    private val viewModelProvider: StaffViewModel by viewModels(
        factoryProducer = { viewModelFactory }
    )

    val staffViewModel: StaffViewModel
        get() = viewModelProvider
    var searchQuery: String = ""
    /**
     * searchItem and searchView are lateinit and never assigned in this class, which is why
     * isToggled checks isInitialized before using them.
     */
    lateinit var searchItem: MenuItem
    lateinit var adapter: StaffAdapter
    var loadJob: Job? = null
    lateinit var searchView: SearchView

    override fun getLayoutResId(): Int = R.layout.staff_fragment

    override val baseViewModel: NavigationViewModel get() = staffViewModel

    override fun onInitViewModel() {
        // The adapter holds the view model, so it must be created after the view model can be
        // resolved.
        adapter = StaffAdapter(staffViewModel)
    }

    override fun setupObservers() {
        binding.viewModel = staffViewModel
        binding.recyclerView.adapter = adapter
        binding.recyclerView.addItemDecoration(GridSpacingItemDecoration())
        binding.toolbar.setOnMenuItemClickListener(
            StaffMenuItemClickListener(this)
        )
        staffViewModel.pendingCountState.observe(viewLifecycleOwner, MainUiObserver(7,this))
        staffViewModel.selectedStaff.observe(viewLifecycleOwner, app.scroll.SwitchingObserver(15,this))
        // Written with its full package because app.scroll.SwitchingObserver is also used above
        // and the two simple names clash.
        staffViewModel.pagedList.observe(
            viewLifecycleOwner,
            androidx.lifecycle.SwitchingObserver(11,this)
        )
        staffViewModel.networkState.observe(viewLifecycleOwner, FragmentObserver(13, this))
    }

    // Collapses an expanded search view instead of letting the back press through
    override fun isToggled(): Boolean {
        // Returns false only after collapsing an expanded search item. It returns true in every
        // other case, including when either property is still unassigned.
        if (::searchView.isInitialized && ::searchItem.isInitialized && searchItem.isActionViewExpanded) {
            searchItem.collapseActionView()
            return false
        }
        return true
    }
}

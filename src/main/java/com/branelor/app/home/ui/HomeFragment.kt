/*
 * Binds the home screen layout to a HomeViewModel. It hooks the model's feed and refresh LiveData,
 * plus the swipe-refresh gesture, to handlers tied to the view lifecycle. It also mirrors each
 * snap position change into the tab layout. The model is built lazily from the base class's
 * factory, and viewModel and baseViewModel both return that one instance.
 */
package com.branelor.app.home.ui

import androidx.fragment.app.viewModels
import androidx.lifecycle.SwitchingObserver
import com.branelor.clevelansc.R
import com.branelor.core_ui.BaseFragmentVM
import feedbinding.HomeFragmentBinding
import app.scroll.SwitchingObserver as FeedObserver
import app.scroll.HomeFeedAdapter
import app.scroll.HomeRefreshHandler
import app.scroll.HomeViewModel
import app.scroll.SnapPositionListener as SnapPositionTracker
import app.ui.NavigationViewModel

class HomeFragment : BaseFragmentVM<HomeFragmentBinding>(), SnapPositionTracker.OnSnapPositionListener {
    private lateinit var adapter: HomeFeedAdapter
    /** Adapter of the feed list, made anew by the feed observer for each loaded feed. */
    var combinedFeedAdapter: HomeFeedAdapter? = null
    val homeViewModel by viewModels<HomeViewModel> { viewModelFactory }
    val viewModel: HomeViewModel
        get() = homeViewModel

    override fun onInitViewModel() {
    }

    override val baseViewModel: NavigationViewModel
        get() = homeViewModel

    override fun getLayoutResId(): Int {
        return R.layout.home_fragment
    }

    override fun onBindBinding() {
        binding.viewModel = homeViewModel
    }

    override fun setupObservers() {
        // Observing with viewLifecycleOwner ties these observers to the view rather than the
        // fragment, so they stop once the view is destroyed.
        homeViewModel.feedFlow.observe(viewLifecycleOwner, FeedObserver(0, this))
        homeViewModel.transformedRefresh.observe(
            viewLifecycleOwner,
            SwitchingObserver(2, this)
        )
        binding.swipeRefreshLayout.setOnRefreshListener(HomeRefreshHandler(this))
    }

    override fun onSnapPositionChanged(position: Int) {
        // getTabAt returns null for an index outside the tabs, and in that case nothing is
        // selected.
        binding.tabLayout.getTabAt(position)?.select()
    }

    companion object {
        const val initialTabIndex = 0
    }
}

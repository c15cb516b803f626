/*
 * Shows the live feed as a paged list in a RecyclerView, and sets it all up in setupObservers.
 * That method builds the adapter around LiveFeedViewModel, adds a divider, routes toolbar menu
 * clicks, and observes the model's page, list, status and selected-item LiveData. Each run of
 * setupObservers creates a new adapter, so every new view gets its own.
 */
package com.branelor.app.live_feed.ui

import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.SwitchingObserver
import androidx.recyclerview.widget.DividerItemDecoration
import com.branelor.clevelansc.R
import com.branelor.core_ui.BaseFragmentVM
import feedbinding.LiveFeedFragmentBinding
import app.feed.ListenerDispatcher
import app.feed.LiveFeedAdapter
import app.feed.LiveFeedViewModel
import app.feed.UiEventObserver
import app.home.combined.FragmentObserver
import app.ui.NavigationViewModel

class LiveFeedFragment : BaseFragmentVM<LiveFeedFragmentBinding>() {
    val liveFeedViewModel by viewModels<LiveFeedViewModel> { viewModelFactory }
    lateinit var adapter: LiveFeedAdapter

    override val baseViewModel: NavigationViewModel
        get() = liveFeedViewModel

    override fun onBindBinding() {
        binding.viewModel = liveFeedViewModel
    }

    override fun getLayoutResId(): Int {
        return R.layout.live_feed_fragment
    }

    override fun setupObservers() {
        liveFeedViewModel.selectedPageLiveData.observe(viewLifecycleOwner, UiEventObserver(0, this))

        adapter = LiveFeedAdapter(liveFeedViewModel)
        val dividerMediumItemDecoration = DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL).apply {
            // If the drawable resolves to null, the decoration keeps its default divider.
            ContextCompat.getDrawable(requireContext(), R.drawable.divider)
                ?.let { setDrawable(it) }
        }

        binding.recyclerView.addItemDecoration(dividerMediumItemDecoration)
        binding.recyclerView.adapter = adapter
        binding.toolbar.setOnMenuItemClickListener(ListenerDispatcher(this))
        // The app.scroll class is named in full because this file imports the simple name
        // SwitchingObserver from androidx.lifecycle.
        liveFeedViewModel.pagedList.observe(viewLifecycleOwner, app.scroll.SwitchingObserver(1, this))
        liveFeedViewModel.status.observe(viewLifecycleOwner, SwitchingObserver(3, this))
        liveFeedViewModel.selectedItemSource.observe(
            viewLifecycleOwner,
            FragmentObserver(1, this)
        )
    }

    companion object {
        const val initialTabIndex = 0
    }
}

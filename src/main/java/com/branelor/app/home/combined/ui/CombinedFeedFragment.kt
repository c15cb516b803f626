/*
 * Shows the combined feed in a RecyclerView with a toolbar menu and a divider between rows, and
 * connects four LiveData streams of CombinedFeedViewModel to shared observer classes.
 * setupObservers reads adapter, which only onInitViewModel assigns, so onInitViewModel must run
 * first. Every observer is bound to viewLifecycleOwner.
 */
package com.branelor.app.home.combined.ui

import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.SwitchingObserver
import androidx.recyclerview.widget.DividerItemDecoration
import app.home.combined.CombinedFeedAdapter
import app.home.combined.menuItemListener
import app.home.combined.CombinedFeedViewModel
import app.home.combined.FragmentObserver
import feedbinding.CombinedFeedFragmentBinding
import app.ui.handlers.EventDispatcher
import app.ui.handlers.ObserverDispatcher
import com.branelor.clevelansc.R
import com.branelor.core_ui.BaseFragmentVM

class CombinedFeedFragment : BaseFragmentVM<CombinedFeedFragmentBinding>() {
    companion object {
        const val DEFAULT_POSITION = 0
    }

    val viewModel: CombinedFeedViewModel by viewModels { viewModelFactory }
    override val baseViewModel get() = viewModel
    override fun getLayoutResId(): Int = R.layout.combined_feed_fragment
    /**
     * Lateinit, set in onInitViewModel; any earlier read throws.
     */
    lateinit var adapter: CombinedFeedAdapter
    /** The same view model and adapter under the names the shared observers use. */
    val feedViewModel get() = viewModel
    val feedAdapter get() = adapter

    override fun onInitViewModel() {
        adapter = CombinedFeedAdapter(viewModel)
    }

    override fun setupObservers() {
        binding.viewModel = viewModel
        binding.recyclerView.adapter = adapter
        with(binding.toolbar) {
            // The click listener comes from an extension function on this fragment.
            setOnMenuItemClickListener(this@CombinedFeedFragment.menuItemListener())
        }

        with(binding.recyclerView) {
            addItemDecoration(
                DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL).apply {
                    // When the drawable is missing, getDrawable returns null and the decoration
                    // keeps its default divider.
                    ContextCompat.getDrawable(requireContext(), R.drawable.divider)?.let { setDrawable(it) }
                }
            )
        }

        // Binding the observers to viewLifecycleOwner removes them when the view is destroyed, so
        // a recreated view does not stack duplicate observers.
        viewModel.combinedFeed.observe(viewLifecycleOwner, SwitchingObserver(1, this))
        viewModel.selectedItem.observe(viewLifecycleOwner, FragmentObserver(DEFAULT_POSITION, this))
        viewModel.pagedList.observe(viewLifecycleOwner, ObserverDispatcher(1, this))

        viewModel.networkState.observe(
            viewLifecycleOwner, EventDispatcher(1, this)
        )
    }
}

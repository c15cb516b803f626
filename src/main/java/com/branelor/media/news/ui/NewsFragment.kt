/*
 * Shows the paged news list. setupObservers builds the adapter and the list divider, wires the
 * toolbar overflow item, and subscribes helper observers to the view model's LiveData streams.
 * onBindBinding hands the view model to the layout. Selected filter data flows back into the view
 * model through applyFilter. The overflow item navigates to an overflow destination that carries
 * the item id and the current news name.
 */
package com.branelor.media.news.ui

import android.view.MenuItem
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.DividerItemDecoration
import com.branelor.clevelansc.R
import com.branelor.core_ui.BaseFragmentVM
import app.home.combined.FragmentObserver
import databinding.NewsFragmentBinding
import app.ui.handlers.EventDispatcher
import app.news.ui.NewsAdapter
import app.news.ui.NewsViewModel
import app.observers.ObserverCallback
import app.submitassignment.FragmentUpdateObserver
import app.ui.NavigationViewModel

class NewsFragment : BaseFragmentVM<NewsFragmentBinding>() {
    /**
     * Created through the factory supplied by the base class, and exposed to it again as
     * baseViewModel.
     */
    val newsViewModel by viewModels<NewsViewModel> { viewModelFactory }
    lateinit var newsAdapter: NewsAdapter

    override val baseViewModel: NavigationViewModel get() = newsViewModel

    override fun getLayoutResId(): Int = R.layout.news_fragment

        /**
         * Every observer is tied to viewLifecycleOwner, so it detaches when the fragment's view is
         * destroyed.
         */
        override fun setupObservers() {
        newsViewModel.secondItemsState.observe(
            viewLifecycleOwner,
            FragmentObserver(11, this)
        )
        newsAdapter = NewsAdapter(newsViewModel)
        val dividerItemDecoration = DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL)
        // The custom divider is used only when the drawable resolves; otherwise the decoration
        // keeps its default drawable.
        val navigationIcon = ContextCompat.getDrawable(requireContext(), R.drawable.divider)
        navigationIcon?.let {
            dividerItemDecoration.setDrawable(it)
        }
        binding.newsList.addItemDecoration(dividerItemDecoration)
        binding.newsList.adapter = newsAdapter
        binding.toolbar.menu
        // Returns true for every item, so all menu clicks are consumed even though only the
        // overflow item does anything.
        binding.toolbar.setOnMenuItemClickListener { item ->
            if (item.itemId == R.id.overflow_menu) {
                overFlowClickListener(item)
            }
            return@setOnMenuItemClickListener true
        }
        newsViewModel.newsPagedList.observe(viewLifecycleOwner, EventDispatcher(11, this))
        newsViewModel.stateEvents.observe(
            viewLifecycleOwner,
            FragmentUpdateObserver(8, this)
        )
        // Each new selection re-applies the filter on the view model.
        newsViewModel.selectedItemData.observe(
            viewLifecycleOwner,
            Observer { newsViewModel.applyFilter(it) }
        )
    }

        override fun onBindBinding() {
        binding.viewModel = newsViewModel
    }

    private fun overFlowClickListener(v: MenuItem) {
        // The destination receives the clicked item's id paired with the view model's current news
        // name.
        val overFlowParams = v.itemId to newsViewModel.newsName
        findNavController().navigate(
            R.id.newsOverFlowMenuAction,
            NewsOverFlowFragment.createBundle(overFlowParams)
        )
    }

    companion object {
        const val DEFAULT_STATE = 0
    }
}

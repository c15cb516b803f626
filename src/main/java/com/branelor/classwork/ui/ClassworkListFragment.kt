/*
 * Lists classwork under tabs, and each tab switches the filter on the view model's data source.
 * The adapter is built in onCreate. setupObservers attaches the adapter, observes pagedList and
 * results, selects the tab stored in pendingCount and only then listens for tab changes. The view
 * model is scoped to the fragment and so outlives its view, which means the stored tab is selected
 * again after the view is recreated.
 */
package com.branelor.classwork.ui

import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.viewmodel.CreationExtras
import app.classwork.ui.ClassworkListAdapter
import app.classwork.ui.ClassworkListViewModel
import com.branelor.clevelansc.R
import com.branelor.core_ui.BaseFragmentVM
import com.google.android.material.tabs.TabLayout
import coursework.ClassworkListFragmentBinding
import app.ui.handlers.EventDispatcher
import kotlin.LazyThreadSafetyMode
import app.submitassignment.FragmentUpdateObserver
import app.ui.NavigationViewModel
import utils.BooleanUtils

class ClassworkListFragment : BaseFragmentVM<ClassworkListFragmentBinding>() {

    override fun getLayoutResId(): Int = R.layout.classwork_list_fragment
    override val baseViewModel: NavigationViewModel
        get() = viewModel

    lateinit var adapter: ClassworkListAdapter

    private val storeOwner = lazy(LazyThreadSafetyMode.NONE) { this }

    private val viewModel: ClassworkListViewModel by createViewModelLazy(
        ClassworkListViewModel::class,
        { storeOwner.value.viewModelStore },
        {
            (storeOwner.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
                ?: CreationExtras.Empty
        },
        { viewModelFactory },
    )

    override fun onInitViewModel() {
        adapter = ClassworkListAdapter(viewModel)
    }

    override fun setupObservers() {
        binding.recyclerView.adapter = adapter
        viewModel.pagedList.observe(viewLifecycleOwner, EventDispatcher(5, this))
        // The tab is selected before the listener is added, so this selection does not reach
        // onTabSelected or call updateFilter. getTabAt returns null for an index outside the tab
        // count, and then no tab is selected.
        val pendingTab = binding.tabLayout.getTabAt(viewModel.pendingCount)
        pendingTab?.select()
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(
                tab: TabLayout.Tab?,
            ) {
                // The filters list needs an entry for every tab position; for example, tab 2 reads
                // filters[2].
                val position = BooleanUtils.orZero(tab?.position)
                viewModel.pendingCount = position
                viewModel.dataSource.updateFilter(viewModel.filters[position])
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {}
            override fun onTabReselected(tab: TabLayout.Tab?) {}
        })
        viewModel.results.observe(viewLifecycleOwner, FragmentUpdateObserver(3, this))
    }

    override fun onBindBinding() = binding.setViewModel(viewModel)
}

package com.branelor.media.dining.ui

import androidx.fragment.app.viewModels
import app.ui.NavigationViewModel
import com.branelor.clevelansc.R
import com.branelor.core_ui.BaseFragmentVM
import app.dining.ui.DiningAdapter
import app.dining.ui.DiningViewModel
import diningbinding.DiningFragmentBinding

class DiningFragment : BaseFragmentVM<DiningFragmentBinding>() {

    companion object {
        const val NO_INDEX = 0
    }

    lateinit var diningAdapter: DiningAdapter

    val viewModel: DiningViewModel by viewModels { viewModelFactory }

    override fun getLayoutResId(): Int = R.layout.dining_fragment
    override val baseViewModel: NavigationViewModel get() = viewModel

    override fun onInitViewModel() {
        // The adapter is built before the view exists, so it lives as long as the fragment and is
        // reattached to each new RecyclerView in setupObservers.
        diningAdapter = DiningAdapter(viewModel)
    }

    override fun onBindBinding() {
        binding.vm = viewModel
    }

    override fun setupObservers() {
        viewModel.secondaryOrgState.observe(viewLifecycleOwner) {
            binding.diningSchoolSelectorTextview1.text = it
        }
        binding.recyclerView.adapter = diningAdapter
        // The listener returns true for every item, so unknown ids are consumed without effect.
        binding.diningSchoolSelectorTextview2.setOnMenuItemClickListener { menuItem ->
            when (menuItem.itemId) {
                R.id.dining_action_subscription -> {
                    // The subscription screen is reachable both from this menu and from the
                    // create-subscription button below.
                    launchFragment(DiningSubscriptionFragment())
                }
                R.id.dining_action_details -> {
                    launchFragment(MealsFragment())
                }
                R.id.dining_action_allergens -> {
                    launchFragment(AllergensFragment())
                }
                R.id.dining_action_school_picker -> {
                    launchFragment(OrganizationsFragment())
                }
            }
            true
        }
        viewModel.run {
            pagedList.observe(viewLifecycleOwner) { pagedList ->
                diningAdapter.submitList(pagedList)
            }
            networkState.observe(viewLifecycleOwner) {
                diningAdapter.setNetworkState(it)
            }
            selectedFilter.observe(viewLifecycleOwner) {
                // Each new filter value goes straight to the adapter, including the first one
                // delivered when observation starts.
                diningAdapter.checkLastItem(it)
            }
            isLoading.observe(viewLifecycleOwner) {
                // The spinner follows isLoading alone, so a swipe gesture does not stop it until
                // the view model emits false.
                binding.swipeRefresh.isRefreshing = it
            }
        }
        binding.createSubBtnImageview.setOnClickListener {
            launchFragment(DiningSubscriptionFragment())
        }
    }
}

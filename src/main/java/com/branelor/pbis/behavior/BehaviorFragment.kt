/*
 * Hosts the tabbed behavior screen, where tab selection is the only way to change pages of a pager
 * whose swiping is turned off. The pager adapter and tab entries are built once, on the first
 * state emission that finds a non-null `tabsSetup`. The fragment also drains the view model's
 * effect channel and intercepts system back presses while it is started.
 */
package com.branelor.pbis.behavior

import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.viewModels
import app.ui.NavigationViewModel
import app.behavior.ui.BehaviorTabsAdapter
import app.behavior.ui.BehaviorViewModel
import app.behavior.ui.BehaviorViewModel.BehaviorAction
import app.behavior.ui.StudentNotesAdapter
import com.branelor.clevelansc.R
import com.branelor.core_ui.BaseFragmentVM
import com.google.android.material.tabs.TabLayout
import databinding.BehaviorFragmentBinding
import androidx.lifecycle.whenStarted
import kotlinx.coroutines.flow.receiveAsFlow
import androidx.lifecycle.lifecycleScope

class BehaviorFragment : BaseFragmentVM<BehaviorFragmentBinding>() {

    private val viewModel: BehaviorViewModel by viewModels { viewModelFactory }

    override fun getLayoutResId() = R.layout.behavior_fragment
    override val baseViewModel: NavigationViewModel get() = viewModel
    override fun onBindBinding() {
        // The binding's `lifecycleOwner` is the fragment itself, so observable values in the
        // layout update while the fragment is started.
        binding.viewModel = viewModel
        binding.lifecycleOwner = this
    }

    override fun setupObservers() {
        // Tells accessibility services the screen title when setup runs.
        binding.compoundTitleId.announceForAccessibility(getString(R.string.title_behavior_fragment))
        // With swiping off, page changes come only from the tab listener below.
        binding.pager.isUserInputEnabled = false

        binding.tabLayout.addOnTabSelectedListener(
            object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab) {
                    // The tab position is used directly as the pager index. This relies on the
                    // tabs being added in the same order as the `setup.tabs` given to the adapter.
                    binding.pager.currentItem = tab.position
                }

                override fun onTabUnselected(tab: TabLayout.Tab) {

                }

                override fun onTabReselected(tab: TabLayout.Tab) {

                }
            }
        )

        StudentNotesAdapter(viewModel)

        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.stateFlow.collect { state ->
                val setup = viewModel.tabsSetup
                // The null-adapter guard makes this run once per view. Without it, three emissions
                // with two tabs would leave six tabs.
                if (setup != null && binding.pager.adapter == null) {
                    binding.pager.adapter = BehaviorTabsAdapter(this@BehaviorFragment, setup)
                    setup.tabs.forEach {
                        // Once the first tab is added, `TabLayout` selects it and fires
                        // `onTabSelected`, which moves the pager to index 0.
                        val newTab = binding.tabLayout.newTab().setText(it.title)

                        binding.tabLayout.addTab(newTab)
                    }
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            lifecycle.whenStarted {
                // Events are collected but not handled here
                viewModel.effectChannel.receiveAsFlow().collect {
                }
            }
        }

        // The callback is bound to the fragment's lifecycle. While it is enabled and the fragment
        // is started, the activity's default back handling does not run.
        requireActivity().onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                // Back presses are consumed without any action
                override fun handleOnBackPressed() {
                }
            }
        )
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}

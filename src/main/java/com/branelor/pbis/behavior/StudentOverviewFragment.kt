/*
 * Shows one student's avatar, name and balance with a list of rewards, switching between a
 * progress indicator and the content as the behavior view model's state changes. setupObservers
 * creates the rewards adapter, starts a collector tied to the view's lifecycle and then attaches
 * the adapter to the list. Each Reload state fills in the header and either submits the rewards or
 * shows an empty state.
 */
package com.branelor.pbis.behavior

import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.ui.NavigationViewModel
import com.branelor.clevelansc.R
import com.branelor.core_ui.BaseFragmentVM
import databinding.StudentOverviewFragmentBinding
import app.ui.helpers.loadInitialsAvatar
import app.behavior.ui.BehaviorViewModel
import app.behavior.ui.BehaviorViewModel.BehaviorAction
import app.behavior.ui.RewardsAdapter

class StudentOverviewFragment : BaseFragmentVM<StudentOverviewFragmentBinding>() {
    override fun getLayoutResId(): Int = R.layout.student_overview_fragment

    private val viewModel : BehaviorViewModel by viewModels(factoryProducer = { viewModelFactory })

    /**
     * Assigned in setupObservers; because it is lateinit, reading it before then throws.
     */
    private lateinit var adapter: RewardsAdapter

    override val baseViewModel: NavigationViewModel
        get() = viewModel

    override fun setupObservers() {
        // Created before the collector is launched, since the collector submits rewards to it.
        adapter = RewardsAdapter()

        // Scoped to the fragment's view, so collection ends when the view and its binding are
        // destroyed.
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            viewModel.stateFlow.collect{

                // Refresh and Reload are checked separately; any other status leaves the views
                // unchanged.
                if(it.viewStatus == BehaviorAction.Refresh) {
                    binding.content.visibility = View.GONE
                    binding.progress.visibility = View.VISIBLE
                }

                if (it.viewStatus == BehaviorAction.Reload) {
                    binding.content.visibility = View.VISIBLE
                    binding.progress.visibility = View.GONE
                    
                    // Update student info
                    loadInitialsAvatar(
                        binding.ivAvatar,
                        it.student?.avatar,
                        it.student?.name,
                        null,
                        R.color.tan10,
                        R.color.primaryPurple
                    )
                    // The student is read through safe calls, so a state without one does not
                    // throw while the header is filled in.
                    binding.tvName.text = it.student?.name
                    binding.tvBalance.text = it.student?.balance.toString()

                    // Show/hide rewards based on list
                    if(it.rewardsList.isNotEmpty()){
                        adapter.submitList(it.rewardsList)
                        binding.emptyState.visibility = View.GONE
                        binding.rewardsContainer.visibility = View.VISIBLE
                    }else{
                        binding.emptyState.visibility = View.VISIBLE
                        binding.rewardsContainer.visibility = View.GONE
                    }
                }
            }
        }

        // Attached after the collector is launched. Both use the same adapter instance, so rewards
        // submitted by the collector appear in this list.
        binding.rewardsList.adapter = adapter
    }
}

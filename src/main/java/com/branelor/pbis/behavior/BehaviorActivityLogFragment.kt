/*
 * Displays the behavior activity log from the `BehaviorViewModel` state stream. While `viewStatus`
 * is `Refresh`, only the loading view shows. Otherwise the content view shows either an empty
 * placeholder or the header plus a list fed from `incentiveList`. The adapter is created and
 * attached in `setupObservers`, and each state emission re-applies every visibility flag, so the
 * screen always matches the latest state.
 */
package com.branelor.pbis.behavior

import android.view.View
import androidx.fragment.app.viewModels
import app.ui.NavigationViewModel
import app.behavior.ui.ActivityLogAdapter
import app.behavior.ui.BehaviorViewModel
import app.behavior.ui.BehaviorViewModel.BehaviorAction
import com.branelor.clevelansc.R
import com.branelor.core_ui.BaseFragmentVM
import databinding.BehaviorActivityLogFragmentBinding
import androidx.lifecycle.lifecycleScope

class BehaviorActivityLogFragment : BaseFragmentVM<BehaviorActivityLogFragmentBinding>() {

    /**
     * The view model is built through `viewModelFactory` and scoped to this fragment instance.
     */
    private val viewModel: BehaviorViewModel by viewModels { viewModelFactory }

    /**
     * This is assigned at the start of `setupObservers`; reading it before then throws
     * `UninitializedPropertyAccessException`.
     */
    private lateinit var adapter: ActivityLogAdapter

    override fun getLayoutResId(): Int = R.layout.behavior_activity_log_fragment

    /**
     * The base class receives the same view model instance for its navigation handling.
     */
    override val baseViewModel: NavigationViewModel get() = viewModel

    override fun setupObservers() {
        adapter = ActivityLogAdapter()

        // Tied to the view lifecycle, so collection pauses below STARTED and is cancelled when the
        // view is destroyed, and `binding` is never touched without a view.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.stateFlow.collect { state ->
                if (state.viewStatus == BehaviorAction.Refresh) {
                    binding.loadingView.visibility = View.VISIBLE
                    binding.contentView.visibility = View.GONE
                } else {
                    binding.loadingView.visibility = View.GONE
                    binding.contentView.visibility = View.VISIBLE

                    // An empty list also hides the header. `submitList` is skipped, so the adapter
                    // keeps whatever list it held before.
                    if (state.incentiveList.isEmpty()) {
                        binding.emptyView.visibility = View.VISIBLE
                        binding.itemsRecyclerview.visibility = View.GONE
                        binding.itemsHeader.visibility = View.GONE
                    } else {
                        binding.emptyView.visibility = View.GONE
                        binding.itemsRecyclerview.visibility = View.VISIBLE
                        binding.itemsHeader.visibility = View.VISIBLE
                        adapter.submitList(state.incentiveList)
                    }
                }
            }
        }

        binding.itemsRecyclerview.adapter = adapter
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}

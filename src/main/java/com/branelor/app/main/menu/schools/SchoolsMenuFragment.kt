/*
 * Lists schools from an activity-scoped SchoolsMenuViewModel, so fragments of the same activity
 * that request it this way share one instance. The adapter is made in onInitViewModel and attached
 * in setupObservers, which also observes the filtered list and visibility state and sets the
 * expand and action button listeners. On each resume an onboarding animation starts, but only
 * while the tap preference is unset and visibility is on. Pause hides the indicator and cancels
 * the animation.
 */
package com.branelor.app.main.menu.schools

import android.animation.AnimatorSet
import android.view.View
import androidx.fragment.app.activityViewModels
import com.branelor.clevelansc.R
import com.branelor.core_ui.BaseFragmentVM
import app.ui.binding.SchoolsMenuFragmentBinding
import extensions.isTrue
import app.main.FragmentUpdateObserver
import app.tallera.internal.ViewClickListener
import app.observers.ObserverCallback
import app.observers.SchoolMenuClickListener
import app.observers.SchoolsAdapter
import app.observers.SchoolsMenuViewModel
import app.ui.NavigationViewModel

class SchoolsMenuFragment : BaseFragmentVM<SchoolsMenuFragmentBinding>() {
    val viewModel by activityViewModels<SchoolsMenuViewModel> { viewModelFactory }
    var animator: AnimatorSet? = null
    lateinit var adapter: SchoolsAdapter

    override val baseViewModel: NavigationViewModel
        get() = viewModel

    override fun onInitViewModel() {
        // If setupObservers ran before this, reading the lateinit adapter there would throw.
        adapter = SchoolsAdapter(viewModel)
    }

    override fun getLayoutResId(): Int {
        return R.layout.schools_menu_fragment
    }

    override fun onBindBinding() {
        binding.setViewModel(viewModel)
    }

    override fun setupObservers() {
        binding.recyclerView.adapter = adapter
        viewModel.filteredSchools.observe(
            viewLifecycleOwner,
            ObserverCallback(0, this)
        )
        binding.ibExpand.setOnClickListener(SchoolMenuClickListener(0, this))
        binding.actionButton.setOnClickListener(ViewClickListener(2, this))
        viewModel.visibilityState.observe(
            viewLifecycleOwner,
            FragmentUpdateObserver(1, this)
        )
    }

    override fun onResume() {
        super.onResume()
        startAnimationIfNeeded()
    }

    override fun onPause() {
        super.onPause()
        hideIndicator()
    }

    fun hideIndicator() {
        binding.tvOnboardingTap.visibility = View.GONE
        // When animator is null, the safe calls skip both this cancel and the start on resume.
        animator?.cancel()
    }

    fun startAnimationIfNeeded() {
        if (!viewModel.sharedPreferencesManager.sharedPreferences.getBoolean("subscribe_to_schools_button_tapped", false) && viewModel.visibilityState.value.isTrue()) {
            animator?.start()
        }
    }

    companion object {
        const val initialTabIndex = 0
    }
}

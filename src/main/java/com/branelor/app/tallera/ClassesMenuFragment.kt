/*
 * Shows a list of classes in a RecyclerView and hands taps to listener objects bound to this
 * fragment. The view model is shared with the host activity. setupObservers assigns the lateinit
 * adapter to the list, so onInitViewModel must have run first. Any event from the view model
 * closes the screen through the activity's back handling.
 */
package com.branelor.app.tallera

import androidx.fragment.app.activityViewModels
import app.tallera.internal.ActionClickListener
import app.tallera.internal.ClassMenuAdapter
import app.tallera.internal.ClassesMenuViewModel
import app.tallera.internal.LiveDataObserver
import app.tallera.internal.ViewClickListener
import com.branelor.clevelansc.R
import com.branelor.core_ui.BaseFragmentVM
import feature.flags.EventObserver
import databinding.ClassesMenuFragmentBinding
import app.ui.NavigationViewModel

class ClassesMenuFragment : BaseFragmentVM<ClassesMenuFragmentBinding>() {

    override fun getLayoutResId(): Int = R.layout.tallera_fragment

    /**
     * activityViewModels scopes the model to the host activity, so its state outlives this
     * fragment and is shared with other fragments of the same activity.
     */
    val viewModel: ClassesMenuViewModel by activityViewModels { viewModelFactory }

    override val baseViewModel: NavigationViewModel
        get() = viewModel

    lateinit var adapter: ClassMenuAdapter
    override fun onInitViewModel() {
        adapter = ClassMenuAdapter(viewModel)
    }

    override fun onBindBinding() {
        binding.setViewModel(viewModel)
    }

    override fun setupObservers() {
        binding.root.announceForAccessibility(getString(R.string.title_tallera_fragment))
        binding.primaryAction.setOnClickListener(ActionClickListener(0, this))
        binding.recyclerView.adapter = adapter
        viewModel.classesList.observe(viewLifecycleOwner, LiveDataObserver(0, this))
        binding.secondaryAction.setOnClickListener(ViewClickListener(0, this))
        // Whatever the event carries is ignored; receiving it is enough to leave the screen.
        viewModel.event.observe(
            viewLifecycleOwner,
            EventObserver {
                requireActivity().onBackPressed()
            }
        )
    }

    companion object {
        private const val defaultIndex = 0
    }
}

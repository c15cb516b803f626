/*
 * Hosts the sections menu by building a SectionsAdapter over SectionsMenuViewModel, handing that
 * view model to the layout binding, and subscribing fragment-owned observers to three of its
 * streams and the back button. The same instance also serves as the base fragment's navigation
 * view model.
 */
package com.branelor.app.main.menu.sections

import androidx.fragment.app.viewModels

import binding.SectionsMenuBinding
import com.branelor.clevelansc.R
import com.branelor.core_ui.BaseFragmentVM
import app.feed.UiEventObserver
import app.main.MainUiObserver
import app.forms.menu.SectionsAdapter
import app.forms.menu.SectionsMenuViewModel
import app.forms.menu.ViewClickListener
import app.scroll.SwitchingObserver
import app.ui.NavigationViewModel

class SectionsMenuFragment : BaseFragmentVM<SectionsMenuBinding>() {

    // The factory comes from the base fragment rather than the default provider.
    private val viewModel by viewModels<SectionsMenuViewModel> { viewModelFactory }

    /**
     * This is assigned in onInitViewModel, and setupObservers reads it, so setupObservers must not
     * run first or the lateinit access throws.
     */
    lateinit var adapter: SectionsAdapter

    override fun onInitViewModel() {
        // Reading viewModel here triggers the lazy viewModels delegate, which gets the instance
        // through viewModelFactory.
        adapter = SectionsAdapter(viewModel)
    }

    override fun setupObservers() {
        with(binding) {
            sectionsList.adapter = adapter
            with(viewModel) {

                // Passing viewLifecycleOwner ties each subscription to the view's lifecycle rather
                // than the fragment's.
                schoolHasFormsFlow.observe(viewLifecycleOwner, UiEventObserver(2, this@SectionsMenuFragment))


                menuState.observe(viewLifecycleOwner, MainUiObserver(1, this@SectionsMenuFragment))

                menuEventsLive.observe(viewLifecycleOwner, SwitchingObserver(3, this@SectionsMenuFragment))
            }
            backButton.setOnClickListener(ViewClickListener(0, this@SectionsMenuFragment))


        }
    }

    override fun onBindBinding() {
        with(binding) {
            setViewModel(this@SectionsMenuFragment.viewModel)
        }
    }

    override fun getLayoutResId(): Int {
        return R.layout.sections_menu_fragment
    }

    /**
     * This compiles only because SectionsMenuViewModel is a NavigationViewModel, so the base class
     * shares the same instance.
     */
    override val baseViewModel: NavigationViewModel
        get() = viewModel

    companion object {
        const val DEFAULT_INDEX2 = 0
    }
}

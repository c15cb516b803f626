/*
 * Adds a view-model factory and subscribes to baseViewModel's events once for each new fragment
 * view.
 */
package com.branelor.core_ui

import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import app.main.FragmentUiObserver
import app.ui.NavigationViewModel

abstract class BaseFragmentVM<LayoutBinding : ViewDataBinding> : BaseFragmentInjectable<LayoutBinding>() {
    protected abstract val baseViewModel: NavigationViewModel
    lateinit var viewModelFactory: ViewModelProvider.Factory
    private var eventsOwner: LifecycleOwner? = null
    final override fun onStart() {
        super.onStart()
        // onStart runs every time the fragment starts again, and comparing owners registers only
        // once per view. For example, stopping and starting twice on one view still adds just one
        // observer.
        if (eventsOwner !== viewLifecycleOwner) {
            eventsOwner = viewLifecycleOwner
            baseViewModel.events.observe(viewLifecycleOwner, FragmentUiObserver(4, this))
        }
    }
}

/*
 * Shows class sections in a list fragment whose view model is scoped to the fragment itself and
 * built by the injected viewModelFactory. onInitViewModel creates the adapter during onCreate, and
 * onBindBinding hands the model to the layout. setupObservers then attaches the adapter, watches
 * roomsSections and leaves the screen through back navigation whenever sections delivers an event.
 * The same model also serves as baseViewModel for the navigation events that BaseFragmentVM
 * observes.
 */
package com.branelor.class_section_menu

import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.viewmodel.CreationExtras
import app.tallera.internal.LiveDataObserver
import app.classsection.menu.ClassSectionMenuAdapter
import app.classsection.menu.ClassSectionMenuViewModel
import com.branelor.clevelansc.R
import com.branelor.core_ui.BaseFragmentVM
import feature.flags.EventObserver
import kotlin.LazyThreadSafetyMode
import sectionbinding.ClassSectionMenuFragmentBinding
import app.ui.NavigationViewModel

class ClassSectionMenuFragment : BaseFragmentVM<ClassSectionMenuFragmentBinding>() {

    lateinit var adapter: ClassSectionMenuAdapter

    override fun getLayoutResId(): Int = R.layout.class_section_menu_fragment

    private val storeOwner = lazy(LazyThreadSafetyMode.NONE) { this }

    /**
     * Resolved lazily on first read, so viewModelFactory must already be set by then; the first
     * read happens in onInitViewModel during onCreate.
     */
    private val viewModel: ClassSectionMenuViewModel by createViewModelLazy(
        ClassSectionMenuViewModel::class,
        { storeOwner.value.viewModelStore },
        {
            (storeOwner.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
                ?: CreationExtras.Empty
        },
        { viewModelFactory },
    )

    override fun onInitViewModel() {
        adapter = ClassSectionMenuAdapter(viewModel)
    }

    override fun setupObservers() {
        viewModel.roomsSections.observe(
            viewLifecycleOwner,
            LiveDataObserver(6, this)
        )
        binding.recyclerView.adapter = adapter
        viewModel.sections.observe(viewLifecycleOwner, EventObserver {
            requireActivity().onBackPressed()
        })
    }

    override fun onBindBinding() = binding.setViewModel(viewModel)

    override val baseViewModel: NavigationViewModel
        get() = viewModel
}

/*
 * Shows the view model's paged forms in a searchable list and announces notifications reported
 * back from another screen. setupObservers finds the toolbar's search item, connects its
 * SearchView to the activity's searchable setup and a query listener, then gives the recycler view
 * an adapter built on the view model. Each new paged list goes to that adapter. Each result string
 * is shown in a snackbar, and then the keyboard is hidden.
 */
package com.branelor.media.forms_v2.ui

import android.app.SearchManager
import android.content.Context
import android.view.MenuItem

import androidx.appcompat.widget.SearchView
import androidx.fragment.app.viewModels

import androidx.navigation.fragment.findNavController

import app.forms.ui.FormsAdapter
import app.forms.ui.FormsV2ListViewModel
import app.forms.ui.SearchQueryListener

import app.ui.AppUtils
import app.ui.NavigationResultObserver
import app.ui.NavigationViewModel

import kotlinx.coroutines.Job

import com.branelor.clevelansc.R
import com.branelor.core_ui.BaseFragmentVM

import com.branelor.clevelansc.databinding.FormsV2ListFragmentBinding

class FormsV2ListFragment : BaseFragmentVM<FormsV2ListFragmentBinding>() {

    /**
     * Built by the base class's viewModelFactory; the same instance serves as baseViewModel and as
     * the binding's variable.
     */
    val listViewModel: FormsV2ListViewModel by viewModels { viewModelFactory }
    lateinit var adapter : FormsAdapter
    lateinit var searchView: SearchView
    lateinit var searchItem: MenuItem
    lateinit var textChangeCountDownJob: Job

    override fun getLayoutResId(): Int = R.layout.forms_v2_list_fragment

    override val baseViewModel: NavigationViewModel get() = listViewModel

    override fun onBindBinding() {
        binding.viewModel = listViewModel
    }

    override fun setupObservers() {
        searchItem = binding.formsToolbar.menu.findItem(R.id.menu_search)
        // The cast throws if the menu item's action view is not a SearchView.
        searchView = searchItem.actionView as SearchView

        val searchManager = requireActivity().getSystemService(Context.SEARCH_SERVICE) as SearchManager
        searchView.setSearchableInfo(searchManager.getSearchableInfo(requireActivity().componentName))

        searchView.setOnQueryTextListener(SearchQueryListener(this));

        // Initialize an Adapter for the recycler view
        adapter = FormsAdapter(listViewModel)
        binding.formsRecyclerView.adapter = adapter
        // Tied to viewLifecycleOwner, so lists stop reaching the adapter once the view is
        // destroyed.
        listViewModel.pagedList.observe(viewLifecycleOwner) { forms ->
            adapter.submitList(forms)
        }


        // The result string fills the message's format placeholder.
        val sentNotificationObserver: (String) -> Unit = {
            AppUtils.showMessageSnackbar(
                view = binding.root,
                message = getString(R.string.successfully_sent_notification).format(
                    it
                )
            )
            AppUtils.hideKeyboard(view = binding.root)
        }
        // Reads "formResult" from this screen's own back stack entry, where the details screen
        // stores it (as its previous entry) before going back.
        findNavController().currentBackStackEntry?.savedStateHandle?.getLiveData<String>("formResult")
            ?.observe(
                viewLifecycleOwner,
                NavigationResultObserver(
                    this,
                    sentNotificationObserver
                )
            )

    }

    companion object {
        const val defaultIndex = 0
    }

}

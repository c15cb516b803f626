/*
 * Shows a paged list of athletics scores for a chosen day by wiring AthleticsViewModel's LiveData
 * to an AthleticsAdapter, the toolbar, the day picker, swipe-refresh and one shared no-events text
 * view. setupObservers builds the adapter first, then registers its observers against
 * viewLifecycleOwner, so they stop when the view is destroyed. Several observers write that same
 * text view, so the latest emission among them decides whether it shows.
 */
package com.branelor.media.athletics.ui

import android.view.View
import androidx.fragment.app.viewModels
import app.ui.athletics.AthleticsAdapter
import app.ui.athletics.AthleticsViewModel
import app.ui.athletics.createFiltersDialog
import athleticsbinding.AthleticsFragmentBinding
import app.ui.NavigationViewModel
import com.branelor.clevelansc.R
import com.branelor.core_ui.BaseFragmentVM
import com.google.android.material.appbar.AppBarLayout
import app.ui.widgets.SpacingItemDecoration

class AthleticsFragment : BaseFragmentVM<AthleticsFragmentBinding>() {

    companion object {
        /**
         * Marks a selected day with no real entry: a selectedDay whose id equals this value, as a
         * Long, is not passed to the adapter.
         */
        const val NO_INDEX = 0
    }

    /**
     * Assigned only in setupObservers, so reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var adapter: AthleticsAdapter

    /**
     * Created lazily on first access with the base class's viewModelFactory and scoped to this
     * fragment, so it survives configuration changes.
     */
    val viewModel: AthleticsViewModel by viewModels { viewModelFactory }

    /** The team sports picked in the selection sheet. */
    fun onFiltersSelected(selected: List<app.model.NamedItem>) = viewModel.applyFilters(selected)

    /**
     * Returns the same instance as viewModel, not a second one.
     */
    val athleticsViewModel: AthleticsViewModel get() = viewModel

    override fun getLayoutResId(): Int = R.layout.athletics_fragment
    /**
     * Hands the base class this same view model under its NavigationViewModel type.
     */
    override val baseViewModel: NavigationViewModel get() = viewModel

    override fun onInitViewModel() {
    }

    override fun onBindBinding() {
        // Gives the layout's binding expressions the view model, so views bound in XML update
        // without code here.
        binding.vm = viewModel
    }

    override fun setupObservers() {
        // The adapter gets the RecyclerView itself as well as the view model, so it must be built
        // before the list's adapter is set.
        adapter = AthleticsAdapter(viewModel, binding.rvAthletics)
        binding.rvAthletics.addItemDecoration(SpacingItemDecoration())
        binding.rvAthletics.adapter = adapter
        viewModel.selectedDate.observe(viewLifecycleOwner) {
            binding.dayPickerLayout.ctBtn.text = it
        }
        // Every menu item reports the click as handled, including ids that match no branch.
        binding.transparentToolbar.setOnMenuItemClickListener SwitchingCallback@{ menuItem ->
            when (menuItem.itemId) {
                R.id.action_set_filters -> {
                    createFiltersDialog()
                    return@SwitchingCallback true
                }
            }
            return@SwitchingCallback true
        }
        viewModel.run {
            pagedList.observe(viewLifecycleOwner) { pagedList ->
                adapter.submitList(pagedList)
            }
            setSubmittedList.observe(viewLifecycleOwner) {
                adapter.setSubmit(it)
            }
            // The section's filters are the team sports offered; the chosen ones narrow the scores.
            dayItems.observe(viewLifecycleOwner) { allFilters.value = it.sectionFilters }
            selectedFilters.observe(viewLifecycleOwner, app.tallera.internal.LiveDataObserver(8, this@AthleticsFragment))
            binding.swipeRefresh.setOnClickListener { refresh() }
        }
        viewModel.run {
            isEmptyVisible.observe(viewLifecycleOwner) {
                if (it) {
                    binding.athleticsNoEventsTextview.visibility = View.VISIBLE
                } else {
                    binding.athleticsNoEventsTextview.visibility = View.GONE
                }
            }
            errorState.observe(viewLifecycleOwner) {
                // An empty title changes the text but leaves the visibility as it was, so a
                // message already shown stays visible with blank text.
                if (it.title.isNotEmpty()) {
                    binding.athleticsNoEventsTextview.text = it.title
                    binding.athleticsNoEventsTextview.visibility = View.VISIBLE
                } else {
                    binding.athleticsNoEventsTextview.text = it.title
                }
            }
            selectedDay.observe(viewLifecycleOwner) {
                // Example: an id of 0L is ignored, while an id of 5L is checked in the adapter.
                if (it.id != NO_INDEX.toLong()) {
                    adapter.checkSelectedItem(it)
                }
            }
            // Any paged-list state emission hides the no-events text, even one set by the empty or
            // error observers.
            pagedListState.observe(viewLifecycleOwner) {
                binding.athleticsNoEventsTextview.visibility = View.GONE
            }
            refreshState.observe(viewLifecycleOwner) {
                binding.athleticsNoEventsTextview.visibility = View.GONE
            }
        }
        // Pull-to-refresh works only while the app bar is fully expanded: offset 0 enables it, and
        // any collapse such as -40 disables it, so the drag scrolls the bar instead.
        binding.appBar.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { _, verticalOffset ->
            binding.swipeRefresh.isEnabled = verticalOffset == 0
        })
    }
}

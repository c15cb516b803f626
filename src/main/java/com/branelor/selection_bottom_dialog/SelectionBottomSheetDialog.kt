/*
 * Shows a bottom sheet where the user picks items, then reports the confirmed picks through
 * callbacks. The companion functions create the fragment, store the callbacks in fields and put
 * the title, items, selection and flags in the arguments Bundle, then show it. The arguments must
 * be in place before onCreate, because requireArguments throws without them. onCreate copies the
 * arguments into SelectionViewModel state and builds the adapter. onCreateView binds the layout to
 * that view model, and onViewCreated attaches the adapter and waits for the view model's result.
 * When the result arrives, the code reads the chosen items from listState, calls the single or
 * multiple callback and dismisses the sheet.
 */
package com.branelor.selection_bottom_dialog

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import app.model.NamedItem
import databinding.SelectionDialogBinding
import app.selection.ui.SelectionDialogShowListener
import app.selection.ui.SelectionListAdapter
import app.selection.ui.SelectionViewModel
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * Bottom sheet that lets the user pick one or many NamedItem items; it must be built through the
 * companion functions so the callbacks and arguments are set before it is shown.
 */
class SelectionBottomSheetDialog<T : NamedItem> : BottomSheetDialogFragment() {

    /**
     * Assigned in onCreateView, so it may only be read from onCreateView onward, as onViewCreated
     * does.
     */
    lateinit var binding: SelectionDialogBinding
    /**
     * Created in onCreate, before any view exists, and attached to the recycler view in
     * onViewCreated.
     */
    lateinit var adapter: SelectionListAdapter
    /**
     * Callbacks live only in fields, not in the arguments Bundle, so after the fragment is
     * recreated by the system they fall back to no-ops.
     */
    private var onSingleSelected: (T) -> Unit = {}
    private var onMultiSelected: (List<T>) -> Unit = {}
    /**
     * Public, unlike the other callbacks, so code outside the class can replace it.
     */
    var onNoFilterSelected: () -> Unit = {}
    private var onSelectionChanged: (List<T>, List<T>) -> Unit = { _, _ -> }
    /**
     * Snapshot of the selection when the sheet opened, set in onCreate and passed as the old list
     * to onSelectionChanged in multiple mode.
     */
    lateinit var initSelectedItems: Array<NamedItem>
    /** The selection callbacks, for observers that report a selection made elsewhere. */
    val onSingleSelection: (T) -> Unit get() = onSingleSelected
    val onMultiSelection: (List<T>) -> Unit get() = onMultiSelected
    val oldNewMultipleSelection: (List<T>, List<T>) -> Unit get() = onSelectionChanged
    // All items, which the search filters from
    lateinit var list: List<NamedItem>

    // The view model is scoped to this fragment itself
    private val owner: ViewModelStoreOwner by lazy(LazyThreadSafetyMode.NONE) { this }
    /**
     * The owner is the fragment, which provides a default factory and extras, so the fallbacks
     * after ?: are not used.
     */
    val viewModel by createViewModelLazy(
        viewModelClass = SelectionViewModel::class,
        storeProducer = { owner.viewModelStore },
        factoryProducer = { (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory ?: defaultViewModelProviderFactory },
        extrasProducer = { (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty },
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A true value here selects single mode; the result observer reads it again through
        // flagState.
        val isSingleSelection = requireArguments().getBoolean("single_selection")
        viewModel.flagState.value = isSingleSelection

        // Arrays survive putSerializable, so the cast back to Array<NamedItem> matches what the
        // companion stored.
        initSelectedItems = requireArguments().getSerializable("selected_items") as Array<NamedItem>
        // toMutableList builds a new list, so later changes to listState leave initSelectedItems
        // unchanged as the old selection.
        viewModel.listState.value = initSelectedItems.toMutableList()

        val hasMinOne = requireArguments().getBoolean("min_one_selected")
        // The flag that at least one item must stay selected is passed to the view model as
        // toggleState.
        viewModel.toggleState.value = hasMinOne

        // The adapter shares the same view model that holds the selection state.
        adapter = SelectionListAdapter(viewModel)
        val items = requireArguments().getSerializable("items") as Array<NamedItem>
        // Every item from the arguments is kept in list and submitted, so the list starts
        // unfiltered.
        list = items.toList()
        adapter.submitList(list)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {

        // Setting lifecycleOwner to the view lifecycle lets the layout's data bindings observe the
        // view model's LiveData until the view is destroyed.
        binding = SelectionDialogBinding.inflate(inflater, container, false).apply {
            lifecycleOwner = viewLifecycleOwner
            viewModel = this@SelectionBottomSheetDialog.viewModel
            // Title read from the arguments; it is null if the key is missing.
            title = requireArguments().getString("title")
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The adapter comes from onCreate, so a recreated view reuses the same adapter and view
        // model.
        binding.recyclerView.adapter = adapter

        // Hands the confirmed selection to the matching callback and closes the dialog
        viewModel.result.observe(viewLifecycleOwner) {
            if (viewModel.flagState.value == true) {
                // The cast to List<T> is unchecked; it holds because the companion only creates
                // SelectionBottomSheetDialog<NamedItem>.
                val selection = viewModel.listState.value as List<T>
                // Single mode takes the first element, so listState must hold at least one item
                // when result fires.
                onSingleSelected(selection[0])
            } else {
                val selection = viewModel.listState.value as List<T>
                onMultiSelected(selection)
                // Example: the sheet opens with [A, B] and the user confirms [B, C];
                // onMultiSelected gets [B, C], then onSelectionChanged gets [A, B] and [B, C].
                onSelectionChanged(initSelectedItems.toList() as List<T>, selection)
            }
            // Dismissing after the callbacks means they run while the fragment is still attached.
            dismiss()
        }
    }

    companion object {
        /**
         * Looks up selectedItemId in items; if no item has that id, the sheet opens with nothing
         * selected.
         */
        fun showSingleSelection(
            fragmentManager: FragmentManager,
            title: String,
            items: Array<NamedItem>,
            selectedItemId: Long,
            onSingleSelection: (NamedItem) -> Unit,
            onNoFilterSelected: () -> Unit,
        ) {
            // Only singleSelection, the single callback and onNoFilterSelected are given, so the
            // multi and change callbacks stay no-ops.
            showDialogWithDefaults(
                fragmentManager = fragmentManager, title = title, items = items,
                selectedItems = listOfNotNull(items.firstOrNull { it.id == selectedItemId }).toTypedArray(),
                singleSelection = true,
                onSingleSelected = onSingleSelection,
                onNoFilterSelected = onNoFilterSelected
            )
        }

        /** A multiple selection sheet with the given items checked. */
        fun show(
            fragmentManager: FragmentManager,
            title: String,
            items: Array<NamedItem>,
            selectedFilters: Array<NamedItem>,
            onFiltersSelected: (List<NamedItem>) -> Unit
        ) = showDialogWithDefaults(
            fragmentManager = fragmentManager,
            title = title,
            items = items,
            selectedItems = selectedFilters,
            onMultiSelected = onFiltersSelected
        )

        /**
         * Every callback has a default no-op object, so callers pass only the callbacks they need.
         */
        fun showDialogWithDefaults(
            fragmentManager: FragmentManager,
            title: String,
            items: Array<NamedItem>,
            selectedItems: Array<NamedItem>,
            minOneSelected: Boolean = false,
            singleSelection: Boolean = false,
            isSearchActive: Boolean = false,
            listHeaders: Boolean = false,
            onSingleSelected: (NamedItem) -> Unit = NoOpItemConsumer,
            onMultiSelected: (List<NamedItem>) -> Unit = NoOpListConsumer,
            onSelectionChanged: (List<NamedItem>, List<NamedItem>) -> Unit = NoOpListPairConsumer,
            onNoFilterSelected: () -> Unit = NoOpAction,
        ) {
            // The callbacks and arguments are set before show, so onCreate can read the Bundle
            // when the fragment is created.
            val dialog = SelectionBottomSheetDialog<NamedItem>().apply {
                this.onSingleSelected = onSingleSelected
                this.onMultiSelected = onMultiSelected
                this.onNoFilterSelected = onNoFilterSelected
                this.onSelectionChanged = onSelectionChanged
                arguments = Bundle().apply {
                    putString("title", title)
                    putSerializable("items", items)
                    putSerializable("selected_items", selectedItems)
                    putBoolean("single_selection", singleSelection)
                    putBoolean("min_one_selected", minOneSelected)
                    putBoolean("list_headers", listHeaders)
                    putBoolean("is_search_active", isSearchActive)
                }
            }

            // show commits a fragment transaction; onCreate and the later callbacks run only after
            // this.
            dialog.show(fragmentManager, "javaClass")
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The cast holds because BottomSheetDialogFragment creates a BottomSheetDialog.
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        // The show listener receives both the dialog and this fragment.
        dialog.setOnShowListener(SelectionDialogShowListener(dialog, this))
        return dialog
    }
}

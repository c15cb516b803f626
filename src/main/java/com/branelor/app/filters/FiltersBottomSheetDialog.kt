/*
 * Shows a bottom sheet with one chip for each filter passed in the arguments, and reports the
 * user's choice through two optional callbacks. onCreateView inflates the data-bound layout and
 * stores the binding, which onViewCreated then fills with chips, wires to a checked-state listener
 * and uses to pre-check the earlier selection. The view model's pendingId and pendingEvent streams
 * go to shared observers bound to the view lifecycle. onCreateDialog attaches a show listener to
 * the dialog.
 */
package com.branelor.app.filters

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import app.model.NamedItem
import databinding.FiltersDialogBinding
import databinding.FiltersDialogItemBinding
import app.ui.handlers.EventDispatcher
import handlers.FilterCheckedListener
import app.ui.handlers.FilterDoneButtonListener
import app.ui.handlers.ObserverDispatcher
import app.ui.handlers.SignalViewModel
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import extensions.isNotNull

open class FiltersBottomSheetDialog : BottomSheetDialogFragment() {
    companion object {
        const val DEFAULT_POSITION = 0
    }

    /**
     * Assigned only in onCreateView, so reading it before the view exists throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: FiltersDialogBinding
    val viewModel: SignalViewModel by viewModels()
    @JvmField
    var onFilterSelected: ((filterId: Long) -> Unit)? = null
    @JvmField
    var onNoFilterSelected: (() -> Unit)? = null

    // The callbacks as the shared observers call them; an unset callback does nothing.
    val filterSelectedListener: (Long) -> Unit get() = { onFilterSelected?.invoke(it) }
    val dismissListener: () -> Unit get() = { onNoFilterSelected?.invoke() }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View = FiltersDialogBinding.inflate(inflater, container, false).apply {
        // Tying the binding to the view lifecycle lets LiveData expressions in the layout update
        // only while the view exists.
        lifecycleOwner = this@FiltersBottomSheetDialog.viewLifecycleOwner
        this.viewModel = this@FiltersBottomSheetDialog.viewModel
        binding = this
    }.root

    @Suppress("UNCHECKED_CAST")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The "filters" argument must hold a serialized Array<NamedItem>. Any other type throws a
        // ClassCastException here.
        val filters = requireArguments().getSerializable("filters") as Array<NamedItem>
        val inflater = LayoutInflater.from(requireContext())
        // Chips are added in array order, so child index i of chipGroup matches filters[i], which
        // the pre-check below relies on.
        filters.forEach { filter ->
            FiltersDialogItemBinding.inflate(inflater, binding.chipGroup, false)
                .apply { name = filter.name }
                .also { chip -> binding.chipGroup.addView(chip.root) }
        }

        binding.chipGroup.setOnCheckedStateChangeListener(FilterCheckedListener(this, filters))
        // Bundle.getLong returns 0 when the key is missing.
        val selectedFilter = requireArguments().getLong("selected_filter_id")
        if (selectedFilter.isNotNull()) {
            // Pre-check the chip of the previously selected filter
            val position = filters.indexOfFirst { it.id == selectedFilter }
            // When no filter has that id, indexOfFirst yields -1 and getChildAt returns null, so
            // no chip is checked.
            binding.chipGroup.getChildAt(position)?.let { chip ->
                binding.chipGroup.check(chip.id)
            }
        }

        viewModel.pendingId.observe(
            viewLifecycleOwner, ObserverDispatcher(DEFAULT_POSITION, this)
        )

        viewModel.pendingEvent.observe(
            viewLifecycleOwner, EventDispatcher(DEFAULT_POSITION, this)
        )
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            // The cast holds because BottomSheetDialogFragment.onCreateDialog returns a
            // BottomSheetDialog.
            this.setOnShowListener(FilterDoneButtonListener(this as BottomSheetDialog, this@FiltersBottomSheetDialog))
        }
    }
}

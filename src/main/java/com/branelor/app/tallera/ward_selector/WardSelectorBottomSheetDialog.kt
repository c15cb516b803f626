/*
 * Bottom sheet that lists wards and reports the one the user picks. The caller must set wards,
 * selectedWardId and onWardSelected before the fragment's onCreate runs, because onCreate reads
 * all three lateinit fields. Picking a ward calls onWardSelected and then dismisses the sheet.
 */
package com.branelor.app.tallera.ward_selector

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import databinding.WardSelectorBottomSheetDialogBinding
import app.wards.list.WardListAdapter
import classesmenu.Ward

class WardSelectorBottomSheetDialog : BottomSheetDialogFragment() {

    private lateinit var binding: WardSelectorBottomSheetDialogBinding
    private lateinit var adapter: WardListAdapter

    lateinit var wards: List<Ward>
    lateinit var selectedWardId: String
    lateinit var onWardSelected: (Ward) -> Unit

    /**
     * The adapter is built and filled here, before onCreateView, so onViewCreated only has to
     * attach it to the freshly inflated list.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        adapter = WardListAdapter(selectedWardId) { selectedWard ->
            onWardSelected.invoke(selectedWard)
            dismiss()
        }
        adapter.submitList(wards)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the dialog places the returned root view itself.
        binding = WardSelectorBottomSheetDialogBinding.inflate(
            inflater,
            container,
            false
        )

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.recyclerView.adapter = adapter
    }
}

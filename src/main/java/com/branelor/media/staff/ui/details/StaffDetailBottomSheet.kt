package com.branelor.media.staff.ui.details

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import app.staff.StaffButtonAdapter
import app.staff.StaffDetailBottomSheetArgs
import app.staff.StaffDetailViewModel
import app.staff.databinding.BaseStaffMemberBinding
import app.submitassignment.FragmentUpdateObserver
import app.ui.helpers.ViewHelpersKt
import com.branelor.clevelansc.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import injection.Injectable
import permissions.PermissionsManager

/**
 * The staff member's detail sheet: avatar, name, title and department, and a button for each way
 * to reach them (email, website, phone). A button's intent is handled by FragmentUpdateObserver:
 * a call asks for the phone permission first, a website opens in the web view.
 */
class StaffDetailBottomSheet : BottomSheetDialogFragment(), Injectable {

    /** Set by the injector. */
    @JvmField
    var viewHelpers: ViewHelpersKt? = null

    /**
     * Held for the phone call, which asks for the permission before dialing.
     */
    val permissionsManager = PermissionsManager()

    private val viewModel: StaffDetailViewModel by viewModels()

    lateinit var binding: BaseStaffMemberBinding

    fun getStaffViewModel(): StaffDetailViewModel = viewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToRoot is false because onCreateView returns the root and the dialog adds it.
        binding = DataBindingUtil.inflate(inflater, R.layout.staff_detail_element, container, false)
        // Without a lifecycle owner, LiveData bound in the layout would not update the views.
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // requireArguments throws when the sheet is shown without its arguments bundle.
        val args = StaffDetailBottomSheetArgs.fromBundle(requireArguments())
        val member = args.staffMember
        viewModel.selectedStaff.value = member
        viewModel.selectedPosition.value = args.position
        // Only the ways of contact the member has get a button.
        viewModel.buttons.value = HashMap<Int, String>().apply {
            if (member.email.isNotBlank()) put(R.string.email, member.email)
            if (member.link.isNotBlank()) put(R.string.website, member.link)
            if (member.phoneNumber.isNotBlank()) put(R.string.phone, member.phoneNumber)
        }
        // The buttons map is filled before the view model is bound and the adapter is built, so
        // both see the full set.
        binding.setViewModel(viewModel)
        binding.rvStaffButtons.adapter = StaffButtonAdapter(viewModel)
        // Observing with the view's lifecycle stops delivery once the sheet's view is destroyed.
        viewModel.intentEvents.observe(viewLifecycleOwner, FragmentUpdateObserver(10, this))
    }
}

/*
 * Dialog for choosing schools, backed by the same activity-scoped SchoolsMenuViewModel as the
 * schools menu. The injected factory builds the model, and onCreate makes the adapter from it,
 * which onCreateView attaches to the list. onViewCreated wires the confirm button and observes the
 * school list. While the seen preference is false it also shows an instruction dialog whose cancel
 * action is SelectSchoolsSeenAction.
 */
package com.branelor.app.main.menu.schools

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import com.branelor.clevelansc.R
import com.branelor.core_ui.InstructionDialog
import app.ui.binding.SchoolsMenuSubscribeBinding
import javax.inject.Inject
import app.tallera.internal.ActionClickListener
import app.tallera.internal.LiveDataObserver
import app.observers.SchoolsMenuAdapter
import app.observers.SchoolsMenuViewModel
import app.observers.SelectSchoolsSeenAction
import app.ui.DismissibleSheet

class SelectSchoolsDialogFragment : DialogFragment(), DismissibleSheet, injection.Injectable {
    @Inject
    lateinit var factory: ViewModelProvider.Factory
    /**
     * The factory lambda runs on the first read of viewModel, which happens in onCreate, so
     * injection must fill factory before then.
     */
    val viewModel: SchoolsMenuViewModel by activityViewModels { factory }
    private lateinit var binding: SchoolsMenuSubscribeBinding
    lateinit var adapter: SchoolsMenuAdapter
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        adapter = SchoolsMenuAdapter(viewModel)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated with no parent, so the root's layout params are ignored; the dialog fragment
        // attaches the returned view itself.
        binding = SchoolsMenuSubscribeBinding.inflate(
            inflater,
            null,
            false
        )

        binding.recyclerView.adapter = adapter

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.confirmButton.setOnClickListener(ActionClickListener(1, this))

        viewModel.schools.observe(viewLifecycleOwner, LiveDataObserver(1, this))

        if (!viewModel.sharedPreferencesManager.sharedPreferences.getBoolean("select_your_schools_seen", false)) {
            // Title and message are the current values of the two state LiveData, which can be
            // null if nothing has been set yet.
            InstructionDialog.Launcher.show(
                fragmentManager = parentFragmentManager,
                title = viewModel.thirdLineState.value,
                message = viewModel.fourthLineState.value,
                onCancelPressed = SelectSchoolsSeenAction(this)
            )
        }
    }

    override fun getTheme() = R.style.DialogTheme

    companion object {
        const val initialTabIndex = 0
    }
}

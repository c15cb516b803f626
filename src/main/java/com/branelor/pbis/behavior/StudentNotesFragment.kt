/*
 * Shows a student's notes, switching between a progress indicator, the list and an empty state. On
 * start it asks the view model to load notes, then renders each state it emits. The adapter is
 * attached to the list when the binding is ready.
 */
package com.branelor.pbis.behavior

import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DefaultItemAnimator
import app.ui.NavigationViewModel
import com.branelor.clevelansc.R
import com.branelor.core_ui.BaseFragmentVM
import databinding.StudentNotesFragmentBinding
import app.behavior.ui.BehaviorViewModel
import app.behavior.ui.BehaviorViewModel.BehaviorAction
import app.behavior.ui.StudentNotesAdapter

class StudentNotesFragment : BaseFragmentVM<StudentNotesFragmentBinding>() {
    override fun getLayoutResId(): Int = R.layout.student_notes_fragment

    /**
     * The same instance backs baseViewModel, so navigation and the notes state come from one
     * object.
     */
    private val studentNotesViewModel: BehaviorViewModel by viewModels(factoryProducer = { viewModelFactory })
    override val baseViewModel: NavigationViewModel get() = studentNotesViewModel

    private val notesAdapter by lazy { StudentNotesAdapter(studentNotesViewModel) }

    override fun setupObservers() {
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            // Loading is requested first, so collection begins only after this call returns. With
            // launchWhenStarted, the block pauses while the view is below STARTED.
            studentNotesViewModel.loadStudentNotes()

            studentNotesViewModel.stateFlow.collect {
                // Only Refresh and Back change the views; any other status leaves them as they
                // were.
                if (it.viewStatus == BehaviorAction.Refresh) {
                    binding.notesList.isGone = true
                    binding.progress.isVisible = true
                } else if (it.viewStatus == BehaviorAction.Back) {
                    binding.notesList.isVisible = true
                    binding.progress.isGone = true
                    
                    // This check runs after the list is made visible, so an empty result hides it
                    // again and shows the empty state instead.
                    if (it.notes.isEmpty()) {
                        binding.notesList.isGone = true
                        binding.emptyState.isVisible = true
                    } else {
                        binding.notesList.isVisible = true
                        binding.emptyState.isGone = true
                        notesAdapter.submitList(it.notes)
                    }
                }
            }
        }
    }

    override fun onBindBinding() {
        binding.notesList.adapter = notesAdapter
        binding.notesList.itemAnimator = DefaultItemAnimator()
    }
}

/*
 * Shows a list of teachers: setupObservers builds a TeacherListAdapter around the view model,
 * attaches it to the teacher list and pushes each teachersLive update into it, while onBindBinding
 * gives the same view model to the layout binding.
 */
package com.branelor.rooms.class_info.ui

import androidx.fragment.app.viewModels
import app.ui.NavigationViewModel
import app.classinfo.ClassInfoViewModel
import app.classinfo.TeacherListAdapter
import classinfobinding.ClassInfoBinding
import com.branelor.clevelansc.R
import com.branelor.core_ui.BaseFragmentVM

class ClassInfoFragment : BaseFragmentVM<ClassInfoBinding>() {
    private val viewModel: ClassInfoViewModel by viewModels(factoryProducer = { viewModelFactory })
    lateinit var adapter: TeacherListAdapter
    override fun getLayoutResId(): Int = R.layout.class_info_fragment
    override val baseViewModel: NavigationViewModel get() = viewModel

    override fun setupObservers() {
        // Reads the screen title aloud to accessibility services when the observers are set up.
        binding.root.announceForAccessibility(getString(R.string.title_class_info_fragment))
        adapter = TeacherListAdapter(viewModel)
        binding.teacherList.adapter = adapter
        viewModel.teachersLive.observe(viewLifecycleOwner) { adapter.submitList(it) }
    }

    override fun onBindBinding() {
        binding.viewModel = viewModel
    }

}

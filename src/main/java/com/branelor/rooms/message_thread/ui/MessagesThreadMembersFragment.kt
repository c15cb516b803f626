/*
 * Shows the members of one thread. The thread id comes from the navigation arguments and is handed
 * to the view model before the view is built. The view model's recipients list is fed into a list
 * adapter on the recycler, and the toolbar's navigation button pops the back stack.
 */
package com.branelor.rooms.message_thread.ui

import app.messages.thread.setThreadId
import kotlinx.coroutines.launch
import androidx.lifecycle.viewModelScope
import app.threads.ui.MembersListAdapter
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.branelor.clevelansc.R
import com.branelor.core_ui.BaseFragmentVM
import databinding.MessagesThreadMembersFragmentBinding
import app.messages.thread.MessagesThreadMembersFragmentArgs
import app.messages.thread.MessagesThreadMembersViewModel

class MessagesThreadMembersFragment :
    BaseFragmentVM<MessagesThreadMembersFragmentBinding>() {

    private val navArgs: MessagesThreadMembersFragmentArgs by navArgs()
    override fun getLayoutResId(): Int = R.layout.messages_thread_members_fragment
    override val baseViewModel: MessagesThreadMembersViewModel by viewModels { viewModelFactory }

    override fun onBeforeViewCreated() {
        // Launched in viewModelScope, so setThreadId is not cancelled with the view and stops only
        // when the view model is cleared.
        baseViewModel.viewModelScope.launch { baseViewModel.setThreadId(navArgs.threadId) }
    }

    override fun setupObservers() {
        val adapter = MembersListAdapter()

        // Bound to viewLifecycleOwner, so updates stop when the view is destroyed; each emission
        // replaces the whole list shown.
        baseViewModel.recipients.observe(viewLifecycleOwner) {
            adapter.submitList(it)
        }

        binding.recyclerMembersList.adapter = adapter

        binding.toolbar.setNavigationOnClickListener {
            findNavController().popBackStack()
        }
    }

}

/*
 * Shows a paged list of message threads in a RecyclerView with tinted dividers. When the fragment
 * is opened with a thread id argument, it also starts loading that thread in the view model's
 * scope and requests navigation to the thread screen for it. onInitViewModel handles the argument,
 * setupObservers builds the adapter and list and observes the paged data, and onBindBinding hands
 * the view model to the layout. The adapter, the layout binding and the navigation calls all work
 * through the one view model instance.
 */
package com.branelor.rooms.messages.list.ui

import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import com.branelor.clevelansc.R
import com.branelor.core_ui.BaseFragmentVM
import app.ui.NavigationViewModel
import app.attachments.MultiActionClickListener
import app.messages.ui.ActionMessagesFragmentToMessagesThreadFragment
import messages.MessagesAdapter
import app.messages.ui.MessagesListFragmentArgs
import app.messages.ui.MessagesListViewModel
import messagesbinding.MessagesListFragmentBinding
import app.main.NavigationObserver
import threads.ThreadData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class MessagesListFragment : BaseFragmentVM<MessagesListFragmentBinding>() {

    private val navArgs: MessagesListFragmentArgs by navArgs()
    private val viewModel by viewModels<MessagesListViewModel> { viewModelFactory }

    lateinit var adapter: MessagesAdapter

    override fun getLayoutResId(): Int {
        return R.layout.messages_list_fragment
    }

    override val baseViewModel: NavigationViewModel
        get() = viewModel

    override fun onInitViewModel() {
        // This block runs only when the argument is non-null, so with no thread id the fragment
        // just shows the list. The load is launched on Dispatchers.IO and navigation is requested
        // right away without waiting for it, so the two run at the same time.
        navArgs.chatThreadId?.let {
            viewModel.viewModelScope.launch(Dispatchers.IO) {
                viewModel.loadThread(it)
            }
            // The thread id is wrapped in a ThreadData holding only that id, mapped by the view
            // model's mapper, and passed as the navigation action's argument.
            viewModel.navigate(
                ActionMessagesFragmentToMessagesThreadFragment(
                    viewModel.mapper.map(
                        ThreadData(
                            chatThreadId = it
                        )
                    )
                )
            )
        }
    }

    override fun setupObservers() {
        binding.root.announceForAccessibility(getString(R.string.title_messages_list_fragment))
        // The adapter is lateinit and is only assigned here, so any access to it before
        // setupObservers runs throws UninitializedPropertyAccessException.
        adapter = MessagesAdapter(viewModel)
        val dividerItemDecoration = DividerItemDecoration(
            context,
            RecyclerView.VERTICAL
        )
        // If the divider drawable cannot be loaded, getDrawable returns null and the decoration
        // keeps its default drawable, untinted.
        val faq_divider = ContextCompat.getDrawable(requireContext(), R.drawable.divider)
        faq_divider?.let {
            DrawableCompat.setTint(
                it,
                ResourcesCompat.getColor(
                    resources, R.color.purple30, null
                )
            )
            dividerItemDecoration.setDrawable(it)
        }
        binding.messageThreadRecyclerView.addItemDecoration(dividerItemDecoration)
        binding.messageThreadRecyclerView.adapter = adapter
        // shared listener/observer classes pick their handler by the index passed first
        binding.newMessageInfoText.setOnClickListener(MultiActionClickListener(3, this))
        // Each paged list the view model emits replaces the adapter's contents. Because the
        // observer is tied to viewLifecycleOwner, updates stop once the view is destroyed.
        viewModel.pagedList.observe(viewLifecycleOwner) { adapter.submitList(it) }
    }

    override fun onBindBinding() {
        binding.setViewModel(viewModel)
    }
}

/*
 * Shows a swipe-to-refresh list of notifications that is fed entirely by NotificationsViewModel.
 * The adapter is created in onInitViewModel and attached in setupObservers, so it must exist
 * before setupObservers runs. A pull gesture calls refresh(), the loading LiveData drives the
 * spinner, new item lists are diffed into the adapter, and each error message is shown as a short
 * Toast.
 */
package com.branelor.media.notifications.ui

import app.ui.NavigationViewModel
import android.widget.Toast
import androidx.fragment.app.viewModels
import com.branelor.clevelansc.R
import com.branelor.core_ui.BaseFragmentVM
import notifications.NotificationsAdapter
import notifications.NotificationsViewModel
import notificationsbinding.NotificationsBinding

class NotificationsFragment :
    BaseFragmentVM<NotificationsBinding>() {
    private companion object {
        private const val DEFAULT_INDEX6 = 0
    }

    override fun getLayoutResId(): Int = R.layout.notifications_fragment
    val viewModel by viewModels<NotificationsViewModel> { viewModelFactory }
    override val baseViewModel: NavigationViewModel get() = viewModel
    /**
     * lateinit, so any access before onInitViewModel assigns it throws.
     */
    lateinit var adapter: NotificationsAdapter

    override fun onInitViewModel() {
        adapter = NotificationsAdapter()
    }

    override fun setupObservers() {
        binding.notificationsList.adapter = adapter

        binding.swipeRefreshLayout.setOnRefreshListener { viewModel.refresh() }


        viewModel.items.observe(viewLifecycleOwner) { adapter.submitList(it) }

        // The spinner follows the view model's loading flag, so a pull that never clears loading
        // leaves it spinning.
        viewModel.loading.observe(viewLifecycleOwner) { binding.swipeRefreshLayout.isRefreshing = it }

        viewModel.error.observe(viewLifecycleOwner) { message ->
            Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
        }
    }

    override fun onBindBinding() {
        binding.setViewModel(viewModel)
    }
}

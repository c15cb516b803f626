/*
 * Holds two LiveData observers for the thread fragment. The first rebuilds the toolbar title, role
 * line and attachments menu each time the thread mode changes. It reads the fragment's binding at
 * call time and casts it to MessagesThreadBinding. The second starts the view model's failure
 * handling when a WorkManager request fails.
 */
package app.messages.thread

import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import app.messages.binding.MessagesThreadBinding
import com.branelor.clevelansc.R
import com.branelor.rooms.message_thread.ui.MessagesThreadFragment
import extensions.isNotNull
import extensions.orZero
import kotlinx.coroutines.launch
import androidx.work.WorkInfo as RequestResult

/**
 * Drives the toolbar from the thread mode: only ExistingThread gets a title, a role line and
 * the attachments menu; every other mode, null included, clears the menu.
 */
class MessagesThreadObserver(private val fragment: MessagesThreadFragment) :
    Observer<MessagesThreadViewModel.ThreadMode?> {
    override fun onChanged(state: MessagesThreadViewModel.ThreadMode?) {
        when (state) {
            // The thread name and role line read the selected thread at call time. When the thread
            // has no participant role, the role falls back to the student_type string.
            MessagesThreadViewModel.ThreadMode.ExistingThread -> {
                (fragment.binding as MessagesThreadBinding).tvThreadName.text =
                    fragment.viewModel.selectedThread.value?.threadName()
                (fragment.binding as MessagesThreadBinding).tvRole.text =
                    fragment.resources.getText(
                        fragment.viewModel.selectedThread.value?.participantRole()
                            .takeIf { it.isNotNull() } ?: R.string.student_type
                    )
                        .toString().run {
                            val wards: List<String>? =
                                fragment.viewModel.selectedThread.value?.wards
                                    ?.split(",")
                            // For a guardian with more than two comma-separated wards, the line
                            // lists the first two and counts the rest, so "A,B,C,D" shows "A, B,
                            // +2". With two or fewer wards, the guardian label itself is shown.
                            if (this == fragment.getString(R.string.guardian_type) && wards?.size
                                    .orZero() > 2
                            ) {
                                val first2Items = wards?.subList(0, 2)?.toMutableList()
                                first2Items?.add("+" + (wards?.size.orZero() - 2))
                                (first2Items ?: emptyList()).joinToString()
                            } else {
                                this
                            }
                        }
                (fragment.binding as MessagesThreadBinding).mtoolbar.inflateMenu(R.menu.messages_attachments_menu)
                (fragment.binding as MessagesThreadBinding).mtoolbar.menu.findItem(R.id.attachments_menu)
                    .setOnMenuItemClickListener(
                        AttachmentsMenuClickListener(fragment)
                    )
            }

            else -> (fragment.binding as MessagesThreadBinding).mtoolbar.menu.clear()
        }
    }
}

/**
 * Launches onRequestFailed in viewModelScope only when the request reaches FAILED; every other
 * state is ignored. The coroutine is cancelled if the view model is cleared.
 */
class RequestStateObserver(private val fragment: MessagesThreadFragment) :
    Observer<RequestResult> {
    override fun onChanged(result: RequestResult) {
        if (result.state == RequestResult.State.FAILED) {
            val viewModel = fragment.viewModel
            viewModel.viewModelScope.launch {
                viewModel.onRequestFailed()
            }
        }
    }
}

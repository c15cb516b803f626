/*
 * Switches the thread mode as the watched view gains or loses focus: gaining focus sets
 * SearchingRecipients and losing it sets CreatingThread.
 */
package app.messages.thread

import android.view.View
import com.branelor.rooms.message_thread.ui.MessagesThreadFragment

class MessagesThreadFocusListener(private val fragment: MessagesThreadFragment) :
    View.OnFocusChangeListener {
    override fun onFocusChange(view: View?, hasFocus: Boolean) {
        if (hasFocus) {
            fragment.viewModel.threadMode.value =
                MessagesThreadViewModel.ThreadMode.SearchingRecipients
        } else {
            // Losing focus always sets CreatingThread, whatever mode was active before.
            fragment.viewModel.threadMode.value =
                MessagesThreadViewModel.ThreadMode.CreatingThread
        }
    }
}

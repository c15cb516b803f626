package app.messages.thread

import android.content.DialogInterface
import android.view.KeyEvent
import com.branelor.rooms.message_thread.ui.RemoveMessageFlagBottomSheetDialog

public class BottomSheetKeyListener(
    private val fragment: RemoveMessageFlagBottomSheetDialog,
) : DialogInterface.OnKeyListener {
    override fun onKey(dialog: DialogInterface, keyCode: Int, event: KeyEvent): Boolean {
        // Only the key release is handled, so one back press acts once rather than on both key
        // down and key up.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
            fragment.dismiss()

            // Resetting the navigation state after dismiss keeps a stale Success or Error result from
            // being acted on again.
            fragment.viewModel.pendingNavigation.postValue(
                MessagesThreadViewModel.ResultState.Reset
            )

            // Returning true consumes the back press, so the dialog's default back handling does
            // not run as well.
            return true
        }
        return false
    }
}

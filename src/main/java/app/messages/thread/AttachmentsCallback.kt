/*
 * Handles the result of an attachment download on the thread attachments screen. On success it
 * redraws the matching row and shows a success snackbar. On error it refreshes the selected
 * attachment's row and shows an error snackbar. Progress callbacks are ignored.
 */
package app.messages.thread

import app.messages.attachments.MediaDownloader
import app.ui.AppUtils
import com.branelor.clevelansc.R
import com.branelor.rooms.message_thread.ui.MessagesThreadAttachmentsFragment

internal class AttachmentsCallback(private val fragment: MessagesThreadAttachmentsFragment) :
    MediaDownloader.DownloadListener2 {

    override fun onProgress() {}

    override fun onSuccess(url: String) {
        fragment.attachmentsAdapter.apply {
            // The row to update is the first in the adapter's current list whose url equals the
            // downloaded url. Passing 1 as a payload asks for a partial rebind instead of a full
            // one. Nothing happens if the adapter has no current list.
            currentList?.let { list ->
                notifyItemChanged(
                    list.indexOfFirst { it.url == url },
                    1
                )
            }
        }
        AppUtils.showMessageSnackbar(
            fragment.binding.root,
            fragment.resources.getString(R.string.download_successful),
        )
    }

    override fun onError(message: String) {
        // On error the row is found by the fragment's selectedAttachmentName, because no url is
        // passed to this callback.
        fragment.attachmentsAdapter.refreshAttachmentByUrl(fragment.selectedAttachmentName)
        AppUtils.showResultSnackbar(fragment.binding.root, R.string.error_message, true)
    }
}

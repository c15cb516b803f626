/*
 * Shows a snackbar on the thread screen's root view when an attachment download ends. The URL and
 * error text are never shown, and progress updates are ignored.
 */
package app.messages.thread

import app.messages.attachments.MediaDownloader
import app.messages.binding.MessagesThreadBinding
import app.ui.AppUtils
import com.branelor.clevelansc.R
import com.branelor.rooms.message_thread.ui.MessagesThreadFragment

class AttachmentDownloadListener(private val fragment: MessagesThreadFragment) :
    MediaDownloader.DownloadListener2 {

    override fun onSuccess(url: String) {
        AppUtils.showMessageSnackbar(
            (fragment.binding as MessagesThreadBinding).root,
            fragment.resources.getString(R.string.download_successful)
        )
    }

    /**
     * The passed message is not used, so every failure shows the same generic error text.
     */
    override fun onError(message: String) {
        AppUtils.showMessageErrorSnackbar(
            (fragment.binding as MessagesThreadBinding).root,
            R.string.error_message,
            true
        )
    }

    override fun onProgress() {}
}

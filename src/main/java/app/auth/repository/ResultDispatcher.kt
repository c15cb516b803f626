/*
 * Routes two kinds of callback to the object passed as target. A token success goes to an
 * AuthRepository to register the device. An activity result writes a picked attachment into the
 * chosen document through one of two message-thread fragments. Each path casts target with as, so
 * a kind and target that do not match throw ClassCastException.
 */
package app.auth.repository

import android.util.Log
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import app.messages.thread.AttachmentDownloadListener
import app.messages.thread.AttachmentsCallback
import app.ui.AppUtils
import com.branelor.clevelansc.R
import com.branelor.rooms.message_thread.ui.MessagesThreadAttachmentsFragment
import com.branelor.rooms.message_thread.ui.MessagesThreadFragment
import com.google.android.gms.tasks.OnSuccessListener

/**
 * Callback shared by several callers: [kind] selects which activity result is handled,
 * and [target] is the object the callback acts on.
 */
class ResultDispatcher(val kind: Int, val target: Any) :
    OnSuccessListener<String>,
    ActivityResultCallback<ActivityResult?> {

    /**
     * This ignores kind and always treats target as an AuthRepository. A null user id is sent as
     * an empty string.
     */
    override fun onSuccess(token: String) {
        val authRepository = target as AuthRepository
        val userId = authRepository.userId.value
        authRepository.registerDeviceCall(userId.orEmpty(), token)
    }

    override fun onActivityResult(result: ActivityResult?) {
        // Kind 1 selects the attachments fragment. Every other value, 0 included, falls through to
        // the thread fragment.
        when (kind) {
            1 -> {
                val attachmentsFragment = target as MessagesThreadAttachmentsFragment

                // -1 is Activity.RESULT_OK. A cancelled or missing result cancels the pending save
                // of the selected attachment in the adapter.
                if (result == null || result.resultCode != -1) {
                    attachmentsFragment.attachmentsAdapter.cancelSave(attachmentsFragment.selectedAttachmentName)
                    return
                }

                // A successful result with no intent or URI returns quietly, without cancelling
                // the save as the failure branch does.
                val intent = result.data ?: return

                val uri = intent.data ?: return

                val contentResolver = attachmentsFragment.requireContext().contentResolver
                // The picked document is opened in "w" mode. The descriptor goes straight to
                // saveAttachment, with a callback bound to this fragment.
                val parcelFileDescriptor = contentResolver.openFileDescriptor(uri, "w")
                attachmentsFragment.attachmentHandler.saveAttachment(
                    attachmentsFragment.selectedAttachmentName,
                    parcelFileDescriptor,
                    AttachmentsCallback(attachmentsFragment)
                )
            }
            else -> {
                val threadFragment = target as MessagesThreadFragment

                // On this path a failed pick only shows the error_message snackbar on the
                // fragment's root view.
                if (result == null || result.resultCode != -1) {
                    val binding = threadFragment.binding.root
                    AppUtils.showResultSnackbar(binding, R.string.error_message, true, 12)
                    return
                }

                val intent = result.data ?: return

                val uri = intent.data ?: return

                val contentResolver = threadFragment.requireContext().contentResolver
                val parcelFileDescriptor = contentResolver.openFileDescriptor(uri, "w")
                // This saves by pendingAttachmentId rather than by name, and
                // AttachmentDownloadListener reports back to the thread fragment.
                threadFragment.pendingAttachments.saveAttachment(
                    threadFragment.pendingAttachmentId,
                    parcelFileDescriptor,
                    AttachmentDownloadListener(threadFragment)
                )
            }
        }
    }
}

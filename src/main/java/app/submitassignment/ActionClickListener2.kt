/*
 * Routes a click to one of several screens held in target, picking the screen and action by the
 * integer kind. Kinds 0 to 8 each cast target to a specific fragment or dialog and call one action
 * on it; any other kind treats target as an AttachmentComposer and sends its message. The listener
 * keeps no state of its own, so kind and target must be created as a matching pair.
 */
package app.submitassignment

import android.view.View
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import app.classes.ClassesRepository
import app.attachments.ui.AttachmentComposer
import extensions.orFalse
import app.messages.thread.ThreadState
import app.messages.binding.ReportMessageBinding

class ActionClickListener2(
    val kind: Int,
    val target: Any?
) : View.OnClickListener {
    override fun onClick(v: View) {
        // The casts are checked only when the click happens, so a kind paired with the wrong
        // target fails here with ClassCastException.
        when (kind) {
            0 -> (target as com.branelor.app.submit_assignment.SubmitAssignmentFragment).onAttachFileClicked()
            1 -> (target as com.branelor.app.submit_assignment.ViewAssignmentFragment).onRemoveAttachmentClicked()
            2 -> (target as com.branelor.core_ui.webview.WebViewFragment).findNavController().navigateUp()
            3 -> with(target as com.branelor.image_editor.ChooseInputPhotoBottomSheetDialog) {
                // If sourceCallback is null, nothing is reported and the sheet is only dismissed.
                sourceCallback?.invoke(
                    com.branelor.image_editor.ChooseInputPhotoBottomSheetDialog.PhotoSource.CAMERA
                )
                dismiss()
            }
            4 -> with(target as com.branelor.materials.documents.ui.DownloadFileDialog) {
                // The download is removed from downloadManager before the dialog closes, so
                // leaving the dialog also drops the download named by downloadId.
                downloadManager.remove(downloadId)
                dialog?.dismiss()
            }
            5 -> (target as com.branelor.media.settings.ui.SettingsFragment).settingsViewModel.logout()
            6 -> with(target as com.branelor.rooms.assessments.submit_view.SaveAndExitDialog) {
                onSaveAndExitPressed()
                dismiss()
            }
            7 -> with(target as com.branelor.rooms.message_thread.ui.MessageOptionsBottomSheetDialog) {
                onOptionSelected?.invoke(ThreadState.Loading)
                dismiss()
            }
            8 -> with(target as com.branelor.rooms.message_thread.ui.ReportMessageFragment) {
                // The reason text is read from reasonInput at click time, so the report holds
                // whatever is typed when the button is pressed.
                viewModel.reportMessage(
                    reportDetails.messageId,
                    (binding as ReportMessageBinding).reasonInput.text.toString(),
                    reportDetails.reasonType
                )
            }
            else -> with(target as AttachmentComposer) {
                val text = inputLayout.editText?.text
                // Sending needs some content, meaning a visible image or file attachment or
                // non-blank text, and also a non-null onSend. orFalse turns a null text result
                // into false. For example, blank text with both attachments hidden does nothing.
                if ((imageAttachment.visibility == View.VISIBLE ||
                            fileAttachment.visibility == View.VISIBLE ||
                            text?.isNotBlank().orFalse()) && onSend != null
                ) {
                    onSend.invoke(text.toString())
                    // Clearing the input and calling refresh run only after a send, so a rejected
                    // click leaves the input as it was.
                    text?.clear()
                    refresh()
                }
            }
        }
    }
}

/*
 * Receives the states of the photo file upload. Success appends the attachment to the view model's
 * list, selects it, refreshes the selection state and reports success; error reports failure; any
 * other state sets the loading flag.
 */
package app.attachments

import attachment.dto.CreateAttachmentResponse
import com.branelor.attachments.provider.domain.Attachment
import feature.flags.UiState
import kotlinx.coroutines.flow.FlowCollector

internal class PhotoAttachmentCollector(
    private val viewModel: AttachmentViewModel,
    private val attachment: Attachment,
):
    FlowCollector<UiState<Any?>> {
    override suspend fun emit(value: UiState<Any?>) {
        if (value is UiState.Success) {
            val uploadData = value.data
            // Skipped when the list value is null.
            viewModel.attachments.value?.add(attachment)
            viewModel.selectedAttachment.value = attachment
            viewModel.updateSelectionState(viewModel.attachments.value)
            viewModel.notifyUploadSucceeded()
        }
        if (value is UiState.Error) {
            val uploadError = value.data
            viewModel.notifyUploadFailed()
        }
        if (value is UiState.Error || value is UiState.Success) return
        viewModel.isLoading.value = true
    }
}

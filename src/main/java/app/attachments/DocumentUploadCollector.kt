/*
 * Collects the states of a document attachment-creation request. On success, it copies the input
 * stream into filesDir under the file name and uploads that file to the presigned URL in the
 * response; the nested collector then adds the attachment to the list, selects it and reports
 * success. An error at either stage reports failure, and any other state sets the loading flag.
 */
package app.attachments

import attachment.dto.CreateAttachmentResponse
import com.branelor.attachments.provider.domain.Attachment
import feature.flags.UiState
import kotlinx.coroutines.flow.FlowCollector
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream

internal class DocumentUploadCollector(
    private val viewModel: AttachmentViewModel,
    private val stream: InputStream?,
    private val filesDir: String,
    private val fileName: String,
    ) : FlowCollector<UiState<CreateAttachmentResponse>>
{
    override suspend fun emit(value: UiState<CreateAttachmentResponse>) {
        if (value is UiState.Success) {
            // Names equal to "." or "..", or containing a path separator, are refused before any
            // file is written.
            if (!isPlainFileName(fileName)) {
                viewModel.notifyUploadFailed()
                return
            }
            val data = value.data
            val attachment = viewModel.mapper.toAttachment(data)
            // use closes both streams after the copy; when stream is null, nothing is copied, but
            // the same path is still passed to the upload below.
            stream?.use { input ->
                FileOutputStream(File("$filesDir/$fileName")).use { output -> input.copyTo(output) }
            }
            val file = File("$filesDir/$fileName")
            viewModel.repository.uploadFileToAWS(file, attachment.presigned_url, AttachmentViewModel.getMimeType(fileName))
                .collect(DocumentAttachmentCollector(viewModel, attachment))
        }
        if (value is UiState.Error) {
            val createError = value.data
            viewModel.notifyUploadFailed()
        }
        if (value is UiState.Error || value is UiState.Success) return
        viewModel.isLoading.value = true
    }

    internal class DocumentAttachmentCollector(
        private val viewModel: AttachmentViewModel,
        private val attachment: Attachment,
    ) : FlowCollector<UiState<Any?>> {
        override suspend fun emit(value: UiState<Any?>) {
            if (value is UiState.Success) {
                val uploadData = value.data
                // If attachments holds null, the list is not updated, but the attachment is still
                // selected and the selection state is refreshed with that null list.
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
}

private fun isPlainFileName(name: String): Boolean =
    name != "." && name != ".." && File(name).name == name

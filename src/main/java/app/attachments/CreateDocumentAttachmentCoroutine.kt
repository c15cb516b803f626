/*
 * Asks the repository to create a document attachment record from the file name and the MIME type
 * derived from it, then passes each resulting state to a DocumentUploadCollector, which writes the
 * stream to a file and uploads it.
 */
package app.attachments

import attachment.dto.CreateAttachmentRequestDTO
import java.io.InputStream

internal suspend fun createDocumentAttachment(
    viewModel: AttachmentViewModel,
    fileName: String,
    stream: InputStream?,
    filesDir: String,
) {
    with(viewModel) {
        val folder = folderId.value ?: ""
        val mimeType = AttachmentViewModel.getMimeType(fileName)
        val createAttachment = CreateAttachmentRequestDTO(file_name = fileName, mime_type = mimeType)
        viewModel.repository.uploadAttachment(folder, createAttachment)
            .collect(DocumentUploadCollector(viewModel, stream, filesDir, fileName))
    }
}

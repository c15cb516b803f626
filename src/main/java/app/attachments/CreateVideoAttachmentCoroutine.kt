/*
 * Requests a video attachment record from the file name and its MIME type;
 * VideoAttachmentCollector reports the outcome, and no file bytes are uploaded here.
 */
package app.attachments

import attachment.dto.CreateAttachmentRequestDTO

internal suspend fun createVideoAttachment(viewModel: AttachmentViewModel, fileName: String) {
    with(viewModel) {
        val folder = folderId.value ?: ""
        val mimeType = AttachmentViewModel.getMimeType(fileName)
        val createAttachment = CreateAttachmentRequestDTO(file_name = fileName, mime_type = mimeType)
        viewModel.repository.uploadAttachment(folder, createAttachment).collect(VideoAttachmentCollector(viewModel))
    }
}

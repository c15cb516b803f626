/*
 * Reports the outcome of a video attachment-creation request: success and error each trigger the
 * matching notification. Unlike the other collectors, it leaves the loading flag and the
 * attachment list untouched.
 */
package app.attachments

import attachment.dto.CreateAttachmentResponse
import feature.flags.UiState
import kotlinx.coroutines.flow.FlowCollector

internal class VideoAttachmentCollector(
    private val viewModel: AttachmentViewModel,
):
    FlowCollector<UiState<CreateAttachmentResponse>> {
    override suspend fun emit (value: UiState<CreateAttachmentResponse>) {
        if (value is UiState.Success) {
            val data = value.data
            viewModel.notifyUploadSucceeded()
        }
        if (value is UiState.Error) {
            val createError = value.data
            viewModel.notifyUploadFailed()
        }
    }
}

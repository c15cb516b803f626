/*
 * Handles one state of a photo attachment-creation request. On success, it decodes the stream into
 * a bitmap, writes it as a JPEG into the files directory under the given name, and uploads that
 * file to the presigned URL in the response; PhotoAttachmentCollector then handles the upload
 * result. An error state reports failure, and any other state turns the loading flag on.
 */
package app.attachments

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import attachment.dto.CreateAttachmentResponse
import feature.flags.UiState
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream

internal suspend fun createPhotoAttachment(
    viewModel: AttachmentViewModel,
    photoStream: InputStream?,
    fileName: String,
    filesDir: String?,
    value: UiState<CreateAttachmentResponse>
) {
    if (value is UiState.Success) {
        // Rejects "." and "..", and any name that contains a path separator (for "a/b.jpg",
        // File(name).name is "b.jpg"), so the file always lands directly in filesDir.
        if (!isPlainFileName(fileName)) {
            viewModel.notifyUploadFailed()
            return
        }
        val data = value.data
        val attachment = viewModel.mapper.toAttachment(data)
        var actualImage: File? = null
        photoStream?.apply {
            val photo: Bitmap = BitmapFactory.decodeStream(this)
            // If creating or writing the file fails, nothing is uploaded and the failure is shown.
            try {
                actualImage = File((filesDir ?: "") + File.separator + fileName)
                actualImage?.apply {
                    createNewFile()
                    val byteArrayOutputStream = ByteArrayOutputStream()
                    // Quality 100 is the highest JPEG setting, and the whole image is held in
                    // memory before it is written.
                    photo.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream)
                    val byteArray = byteArrayOutputStream.toByteArray()
                    FileOutputStream(this).apply {
                        write(byteArray)
                        flush()
                        close()
                    }
                }
            } catch (e: Exception) {
                actualImage = null
                viewModel.notifyUploadFailed()
            }
        }
        // Upload runs only if the image file was written; a null photoStream means no upload and no
        // result notification.
        actualImage?.apply {
            viewModel.repository.uploadFileToAWS(this, attachment.presigned_url, AttachmentViewModel.getMimeType(fileName))
                .collect(PhotoAttachmentCollector(viewModel, attachment))
        }
    }
    if (value is UiState.Error) {
        val createError = value.data
        viewModel.notifyUploadFailed()
    }
    // Success and Error both end here, so isLoading is set only for other states.
    if (value is UiState.Error || value is UiState.Success) return
    viewModel.isLoading.value = true
}

private fun isPlainFileName(name: String): Boolean =
    name != "." && name != ".." && File(name).name == name

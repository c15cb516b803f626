/*
 * Wraps AttachmentsApi calls in cold flows of UiState for callers to collect. Creating and
 * uploading emit Loading first, then whatever getResource builds from the response, with that work
 * moved to the IO dispatcher. Deleting maps the response itself to Success or Error and runs in
 * the collector's context.
 */
package app.attachments.repository

import app.network2.getResource
import attachment.dto.CreateAttachmentRequestDTO
import attachment.dto.CreateAttachmentResponse
import feature.flags.UiState
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.asRequestBody

class AttachmentsRepository (private val api: AttachmentsApi) {

    fun deleteAttachment(
        sectionName: String,
        attachmentsIds: List<String>
    ): Flow<UiState<Any?>> = flow {

        // The result is not used; the request is sent for an empty list too.
        attachmentsIds.isEmpty()
        // List toString gives bracketed, comma-separated text, so listOf("7", "9") is sent as
        // attachment_ids "[7, 9]".
        val attachmentIdsString = attachmentsIds.toString()
        val response = api.deleteAttachment(
            sectionName = sectionName,
            attachmentIds = attachmentIdsString
        )
        if (response.isSuccessful) {
            emit(
                UiState.Success(
                    data = Unit
                )
            )
        }

        // Only one of the two branches runs, so the flow emits exactly one state; for a failed
        // response body() is null and the error body is not read.
        if (!response.isSuccessful) {
            val body: Any? = response.body()
            val errorMessage = response.raw().message
            val errorCode = response.raw().code
            emit(
                UiState.Error(
                    data = body,
                    message = errorMessage ?: "",
                    errorCode = errorCode
                )
            )
        }
    }

    fun uploadAttachment(
        sectionName: String,
        createAttachmentRequestDTO: CreateAttachmentRequestDTO,
    ): Flow<UiState<CreateAttachmentResponse>> = flow {
        emit(UiState.Loading(data=null) as UiState<CreateAttachmentResponse>)
        val cachedResponse = getResource {
            api.createAttachment(
                sectionName = sectionName,
                requestBody = createAttachmentRequestDTO
            )
        }
        emit(cachedResponse)
    }.flowOn(Dispatchers.IO)


    fun uploadFileToAWS(
        file: File,
        url: String,
        mediaType: String?
    ): Flow<UiState<Any?>> = flow<UiState<Any?>> {
        emit(UiState.Loading(data=Unit))
        val cachedResponse = getResource {
            // A null or unparsable mediaType gives a null content type; the file is read from disk
            // only when the request body is written.
            val contentType = mediaType?.toMediaTypeOrNull()
            val requestBody = file.asRequestBody(contentType)
            api.uploadFileToUrl(
                url = url,
                requestBody = requestBody
            )
        }

        emit(cachedResponse as UiState<Any?>)

    }.flowOn(Dispatchers.IO)
}

/*
 * Retrofit declarations for attachment endpoints: creating and deleting attachments under a
 * section, and a PUT of a request body to any URL. The repository below calls each of these and
 * turns the results into UiState flows.
 */
package app.attachments.repository

import attachment.dto.CreateAttachmentRequestDTO
import attachment.dto.CreateAttachmentResponse
import okhttp3.RequestBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Url

interface AttachmentsApi {

    @DELETE("v1/{sectionName}/attachments")
    suspend fun deleteAttachment(
        @Path("sectionName") sectionName: String,
        @Query("attachment_ids") attachmentIds: String,
    ): Response<Void>

    @PUT
    suspend fun uploadFileToUrl(
        @Url url: String,
        @Body requestBody: RequestBody,
    ): Response<Void>

    @POST("v1/{sectionName}/attachments")
    suspend fun createAttachment(
        @Path("sectionName")sectionName: String,
        @Body  requestBody: CreateAttachmentRequestDTO,
    ): Response<CreateAttachmentResponse>

}

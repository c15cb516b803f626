/*
 * Declares three suspending Retrofit GET calls for documents: the root listing, one folder's
 * listing by id, and a text search, each returning the raw Response.
 */
package app.documents.api

import app.documents.model2.FileSearchResponse
import app.documents.model2.RootFolderResponse
import app.documents.model2.SingleFolderResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface DocumentsApi {

    /**
     * Retrofit substitutes only brace placeholders such as {folder_id}, so the bracketed segments
     * stay in the relative URL as written.
     */
    @GET(
        value = "v1/o/[school_id]/s/[section_id]/documents.json"
    )
    suspend fun getDocuments(): Response<RootFolderResponse>

    @GET(
        value = "v1/o/[school_id]/s/[section_id]/documents/{folder_id}.json"
    )
    suspend fun getFolderDocuments(
        @Path("folder_id") folderId: Long?
    ): Response<SingleFolderResponse>

    @GET(
        value = "v2/s/[section_id]/documents/search"
    )
    /**
     * Retrofit URL-encodes the search text into the q parameter.
     */
    suspend fun searchDocuments(
        @Query("q") search: String
    ): Response<FileSearchResponse>
}

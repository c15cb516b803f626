/*
 * Declares two suspending Retrofit GET calls: one fetches a directory by id and one fetches a
 * single file's info, each wrapped in a Response so callers can see the HTTP status.
 */
package app.documents.api

import app.documents.model2.DocumentDTO
import app.documents.model2.ParentDirectoryDTO
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path

interface DirectoryApi    {

    @GET("directories/{directory_id}.json")
    suspend fun getDirectory(
        @Path("directory_id") directoryId: String
    ): Response<ParentDirectoryDTO>

    @GET("inodes/{file_id}/info.json")
    suspend fun getFileInfo(
        @Path("file_id") fileId: String
    ): Response<DocumentDTO>
}

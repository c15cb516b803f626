package app.documents.api

import app.documents.model2.FileSearchResponse
import app.documents.model2.RootFolderResponse
import app.documents.model2.SingleFolderResponse
import lu.a0_2
import nu.f_2
import nu.s_2
import nu.t_2

/**
 * Paths in square brackets hold placeholders, not Retrofit path parameters, so they are never
 * replaced by the annotated arguments.
 */
interface DocumentsApi {

    @f_2(
        value = "v1/o/[school_id]/s/[section_id]/documents.json"
    )
    suspend fun getDocuments(): a0_2<RootFolderResponse>

    @f_2(
        value = "v1/o/[school_id]/s/[school_id]/documents/{folder_id}.json"
    )
    /**
     * A null folderId leaves the folder_id segment unfilled.
     */
    suspend fun getFolderDocuments(
        @s_2("folder_id") folderId: Long?
    ): a0_2<SingleFolderResponse>

    @f_2(
        value = "v2/s/[section_id]/documents/search"
    )
    /**
     * The search text is sent as the q query parameter.
     */
    suspend fun searchDocuments(
        @t_2("q") search: String
    ): a0_2<FileSearchResponse>
}

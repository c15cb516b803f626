/*
 * Declares a suspending fetch of one folder's files by folder id, wrapped in Resource.
 */
package documents.repository

import app.documents.model2.DocumentDTO
import feature.flags.Resource

interface DocumentFileApi {
    suspend fun fetchFiles(
        folderId: String
    ): Resource<DocumentDTO>
}

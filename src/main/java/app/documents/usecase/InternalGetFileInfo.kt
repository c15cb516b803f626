/*
 * Fetches a file by id and emits one DocumentResult per collection; as a cold flow, each new
 * collection fetches again.
 */
package app.documents.usecase

import app.menus.mapping.MenuMapper
import documents.repository.DocumentFileApi
import feature.flags.Resource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class InternalGetFileInfo(
    private val repository: DocumentFileApi,
    private val mapper: MenuMapper
): GetFileInfo {
    override operator fun invoke(fileId: String): Flow<DocumentResult> = flow{
        val response = repository.fetchFiles(fileId)
        if(response is Resource.Success){
            // Null data on success also yields Failure; the mapper flag is true only when the type
            // is "dir".
            response.data?.let {documentDto ->
                emit(DocumentResult.Success(mapper.mapDocsFileInfo(documentDto, documentDto.type == "dir")))
            } ?: emit(DocumentResult.Failure)
        } else {
            emit((DocumentResult.Failure))
        }
    }
}

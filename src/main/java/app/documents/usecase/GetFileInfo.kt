/*
 * Contract for looking up one file by its id as a flow of results.
 */
package app.documents.usecase

import kotlinx.coroutines.flow.Flow

interface GetFileInfo {
    operator fun invoke(fileId: String): Flow<DocumentResult>
}

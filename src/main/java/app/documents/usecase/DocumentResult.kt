/*
 * Outcome of a file lookup: the mapped document, or a data-free failure.
 */
package app.documents.usecase

import com.branelor.materials.documents.provider.domain.DocumentsFile

sealed class DocumentResult {
    data class Success(val document: DocumentsFile) : DocumentResult()
    object Failure : DocumentResult()
}

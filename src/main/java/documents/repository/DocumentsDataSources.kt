/*
 * Bundles the remote documents API, the directory API, the local folder list and the mapper that
 * the document resources share.
 */
package documents.repository

import app.documents.DocumentFolderList
import app.documents.api.DirectoryApi
import app.documents.api.DocumentsApi
import app.menus.mapping.MenuMapper

class DocumentsDataSources(
    val cloudDataSource: DocumentsApi,
    val filesDataSource: DirectoryApi,
    val localDataSource: DocumentFolderList,
    val mapper: MenuMapper
)

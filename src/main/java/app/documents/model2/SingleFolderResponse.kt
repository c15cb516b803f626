package app.documents.model2

import ep.c_2

/**
 * Wraps a single folder; null when the key is absent.
 */
data class SingleFolderResponse(

    @c_2("folder")
    val folder: FolderResponse? = null
)

package app.documents.model2

import ep.c_2

/**
 * Top level of a folder tree: root assets and folders, either possibly null.
 */
data class RootFolderResponse(

    @c_2("assets")
    val assets: List<FileResponse>? = null,

    @c_2("folders")
    val folders: List<FolderResponse>? = null
)

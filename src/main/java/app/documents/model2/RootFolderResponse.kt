/*
 * Top-level payload with the root's loose assets and first-level folders.
 */
package app.documents.model2

import com.google.gson.annotations.SerializedName

data class RootFolderResponse(

    @SerializedName("assets")
    val assets: List<FileResponse>? = null,

    @SerializedName("folders")
    val folders: List<FolderResponse>? = null
)

/*
 * Wrapper for a reply that holds one folder under "folder".
 */
package app.documents.model2

import com.google.gson.annotations.SerializedName

data class SingleFolderResponse(

    @SerializedName("folder")
    val folder: FolderResponse? = null
)

/*
 * Serializable base for document tree entries; Gson maps the id field to the JSON key "id".
 */
package app.documents.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

abstract class DocumentItem(
    @SerializedName(value = "id") var id: Long = 0,
    var childFile: Boolean = false,
    var parentFolder: Boolean = false,
    var rootDirectory: Boolean = false
) : Serializable

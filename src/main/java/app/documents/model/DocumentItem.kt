package app.documents.model

import json.JsonKey
import java.io.Serializable

/**
 * Serializable so items can be passed whole; the id maps from the "id" key.
 */
abstract class DocumentItem(
    @JsonKey(value = "id") var id: Long = 0,
    var childFile: Boolean = false,
    var parentFolder: Boolean = false,
    var rootDirectory: Boolean = false
) : Serializable

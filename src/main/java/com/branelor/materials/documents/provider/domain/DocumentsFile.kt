/*
 * Models one file or folder entry decoded by Gson, usable as a DocumentItem; sizes and timestamps
 * stay raw strings.
 */
package com.branelor.materials.documents.provider.domain

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import app.documents.model.DocumentItem
import app.documents.model.DocumentOwner

/**
 * Every parameter has a default, so Kotlin emits a no-argument constructor and Gson leaves absent
 * JSON fields at these defaults instead of null.
 */
@Keep
data class DocumentsFile(
    @SerializedName("url")
    val url: String = "",
    @SerializedName("file_name")
    val fileName: String = "",
    @SerializedName("file_size")
    val fileSize: String = "",
    @SerializedName("file_extension")
    val fileExtension: String = "",
    val createdAt: String = "",
    val updatedAt: String = "",
    val mimeType: String = "",
    val mimeGroup: String = "",
    val owner: DocumentOwner = DocumentOwner(),
    val groups: String = "",
    val childrenCount: Int = 0,
    val isFolder: Boolean = false
) : DocumentItem() {

    // Set after creation; not part of equals, hashCode or toString
    var icon: Int = 0
}

/*
 * Gson-mapped directory listing with a path list and timestamps, printed by a hand-written
 * toString.
 */
package app.documents.model2

import com.google.gson.annotations.SerializedName

/**
 * A directory with its child directories and files, both as DocumentDTO lists.
 */
data class ParentDirectoryDTO(
    @SerializedName("created_at")
    val createdAt: String? = null,
    @SerializedName("directories")
    val directories: List<DocumentDTO>? = null,
    @SerializedName("filename")
    val filename: String? = null,
    @SerializedName("files")
    val files: List<DocumentDTO>? = null,
    @SerializedName("id")
    val id: Long? = null,
    @SerializedName("path")
    val path: List<Any>? = null,
    @SerializedName("updated_at")
    val updatedAt: String? = null
) {
    /**
     * Prints all seven properties in declaration order, nested DocumentDTO lists through their own
     * toString, and null fields as "null".
     */
    override fun toString(): String {
        return "ParentDirectoryDTO(" +
                "createdAt=$createdAt, " +
                "directories=$directories, " +
                "filename=$filename, " +
                "files=$files, " +
                "id=$id, " +
                "path=$path, " +
                "updatedAt=$updatedAt" +
                ")"
    }
}

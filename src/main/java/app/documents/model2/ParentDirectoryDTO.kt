package app.documents.model2

import ep.c_2

/**
 * A directory with its child directories and files, both as DocumentDto lists.
 */
data class ParentDirectoryDTO(
    @c_2("created_at")
    val createdAt: String? = null,
    @c_2("directories")
    val directories: List<DocumentDto>? = null,
    @c_2("filename")
    val filename: String? = null,
    @c_2("files")
    val files: List<DocumentDto>? = null,
    @c_2("id")
    val id: Long? = null,
    @c_2("path")
    val path: List<Any>? = null,
    @c_2("updated_at")
    val updatedAt: String? = null
) {
    /**
     * Written out by hand to fix the field order in log output; it prints the nested directory and
     * file lists in full.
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

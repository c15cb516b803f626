/*
 * Gson model of one file entry in a search result, where every field is nullable and null until
 * parsed. equals and hashCode cover all six fields, so two responses match only when each field
 * matches.
 */
package app.documents.model2

import com.google.gson.annotations.SerializedName

class FileResponse {
    @SerializedName("file_extension")
    val fileExtension: String? = null

    @SerializedName("file_name")
    val fileName: String? = null

    @SerializedName("file_size")
    val fileSize: String? = null

    /**
     * Declared as Any?, so it holds whatever type Gson produces for the JSON value, and equals
     * compares it through that type's own equals.
     */
    @SerializedName("folder_id")
    val folderId: Any? = null

    @SerializedName("short_url")
    val shortUrl: String? = null

    @SerializedName("url")
    val url: String? = null

    override fun toString(): String {
        return "FileResponse(" +
                "fileExtension=" + fileExtension + ", " +
                "fileName=" + fileName + ", " +
                "fileSize=" + fileSize + ", " +
                "folderId=" + folderId + ", " +
                "shortUrl=" + shortUrl + ", " +
                "url=" + url +
                ")"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FileResponse) return false

        if (fileExtension != other.fileExtension) return false
        if (fileName != other.fileName) return false
        if (fileSize != other.fileSize) return false
        if (folderId != other.folderId) return false
        if (shortUrl != other.shortUrl) return false
        if (url != other.url) return false

        return true
    }

    /**
     * Null fields add 0. For example, with only url set, the result is url's hash, because the
     * earlier zeros stay zero after each multiplication by 31.
     */
    override fun hashCode(): Int {
        var result = fileExtension.hashCode()
        result = 31 * result + fileName.hashCode()
        result = 31 * result + fileSize.hashCode()
        result = 31 * result + folderId.hashCode()
        result = 31 * result + shortUrl.hashCode()
        result = 31 * result + url.hashCode()
        return result
    }
}

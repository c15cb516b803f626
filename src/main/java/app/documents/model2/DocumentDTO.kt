/*
 * Gson model of a document or folder entry, where every field is nullable and stays null until
 * Gson fills it from the matching JSON key. toString, equals and hashCode are written by hand over
 * the same twelve fields, leaving out type. A field added to the class must be added to all three,
 * so that equal objects still hash alike.
 */
package app.documents.model2

import com.branelor.materials.documents.provider.repository.models.DocumentOwnerDTO
import com.google.gson.annotations.SerializedName

class DocumentDTO {
    @SerializedName("created_at")
    val createdAt: String? = null

    @SerializedName("download_url")
    val downloadUrl: String? = null

    @SerializedName("filename")
    val filename: String? = null

    @SerializedName("id")
    val id: Long? = null

    @SerializedName("mime_group")
    val mimeGroup: String? = null

    @SerializedName("mime_type")
    val mimeType: String? = null

    @SerializedName("owner")
    val owner: DocumentOwnerDTO? = null

    /**
     * Size arrives as a string, not a number.
     */
    @SerializedName("size")
    val size: String? = null

    @SerializedName("children_count")
    val childrenCount: Int? = null

    @SerializedName("group_names")
    val groupNames: List<String>? = null

    /**
     * Holds the JSON "groups" array as strings, alongside the names in groupNames.
     */
    @SerializedName("groups")
    val groupIds: List<String>? = null

    @SerializedName("updated_at")
    val updatedAt: String? = null

    /** The inode kind, "dir" for a folder. */
    @SerializedName("type")
    val type: String? = null

    /**
     * Lists the same fields as equals and leaves out type.
     */
    override fun toString(): String {
        return "DocumentDTO(" +
                "createdAt=" + createdAt + ", " +
                "downloadUrl=" + downloadUrl + ", " +
                "filename=" + filename + ", " +
                "id=" + id + ", " +
                "mimeGroup=" + mimeGroup + ", " +
                "mimeType=" + mimeType + ", " +
                "owner=" + owner + ", " +
                "size=" + size + ", " +
                "childrenCount=" + childrenCount + ", " +
                "groupNames=" + groupNames + ", " +
                "groupIds=" + groupIds + ", " +
                "updatedAt=" + updatedAt +
                ")"
    }

    /**
     * type is not compared, so two entries that differ only in type count as equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DocumentDTO) return false

        if (createdAt != other.createdAt) return false
        if (downloadUrl != other.downloadUrl) return false
        if (filename != other.filename) return false
        if (id != other.id) return false
        if (mimeGroup != other.mimeGroup) return false
        if (mimeType != other.mimeType) return false
        if (owner != other.owner) return false
        if (size != other.size) return false
        if (childrenCount != other.childrenCount) return false
        if (groupNames != other.groupNames) return false
        if (groupIds != other.groupIds) return false
        if (updatedAt != other.updatedAt) return false

        return true
    }

    /**
     * Kotlin's hashCode on a nullable value gives 0 for null, so an object with every field null
     * hashes to 0. Each step multiplies the running result by 31 and adds the next field's hash.
     */
    override fun hashCode(): Int {
        var result = createdAt.hashCode()
        result = 31 * result + downloadUrl.hashCode()
        result = 31 * result + filename.hashCode()
        result = 31 * result + id.hashCode()
        result = 31 * result + mimeGroup.hashCode()
        result = 31 * result + mimeType.hashCode()
        result = 31 * result + owner.hashCode()
        result = 31 * result + size.hashCode()
        result = 31 * result + childrenCount.hashCode()
        result = 31 * result + groupNames.hashCode()
        result = 31 * result + groupIds.hashCode()
        result = 31 * result + updatedAt.hashCode()
        return result
    }

}

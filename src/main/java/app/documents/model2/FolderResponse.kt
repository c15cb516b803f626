/*
 * Gson-mapped folder record that nests child folders and FileResponse assets, so a whole folder
 * tree can be read recursively from one JSON reply. Every field is nullable and several are typed
 * Any?, so keys that are absent or have an unexpected shape still parse.
 */
package app.documents.model2

import com.google.gson.annotations.SerializedName

/**
 * Missing keys fall back to the defaults, so folders starts empty but assets starts null; an
 * explicit JSON null still yields null for either.
 */
data class FolderResponse(

    @SerializedName("ancestry")
    val ancestry: Any? = null,

    @SerializedName("items_count")
    val itemsCount: Int? = null,

    @SerializedName("containable_id")
    val containableId: Any? = null,

    @SerializedName("containable_type")
    val containableType: Any? = null,

    @SerializedName("created_at")
    val createdAt: String? = null,

    @SerializedName("custom_section_id")
    val customSectionId: Int? = null,

    @SerializedName("deleted_at")
    val deletedAt: Any? = null,

    @SerializedName("folder_name")
    val folderName: String? = null,

    @SerializedName("id")
    val id: Long? = null,

    @SerializedName("parent_organization_id")
    val parentOrganizationId: Int? = null,

    @SerializedName("position")
    val position: Int? = null,

    @SerializedName("secondary_organization_id")
    val secondaryOrganizationId: Int? = null,

    @SerializedName("updated_at")
    val updatedAt: String? = null,

    @SerializedName("user_id")
    val userId: Any? = null,

    @SerializedName("assets")
    var assets: List<FileResponse>? = null,

    @SerializedName("folders")
    var folders: List<FolderResponse>? = emptyList()
)

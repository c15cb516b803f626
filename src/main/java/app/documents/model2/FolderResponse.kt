package app.documents.model2

import ep.c_2

/**
 * Maps one folder node from the JSON; every field defaults to null so any key may be absent.
 * Nested folders default to an empty list rather than null, while assets default to null, so
 * callers must null-check assets but can iterate folders.
 */
data class FolderResponse(

    @c_2("ancestry")
    val ancestry: Any? = null,

    @c_2("items_count")
    val itemsCount: Int? = null,

    @c_2("containable_id")
    val containableId: Any? = null,

    @c_2("containable_type")
    val containableType: Any? = null,

    @c_2("created_at")
    val createdAt: String? = null,

    @c_2("custom_section_id")
    val customSectionId: Int? = null,

    @c_2("deleted_at")
    val deletedAt: Any? = null,

    @c_2("folder_name")
    val folderName: String? = null,

    @c_2("id")
    val id: Long? = null,

    @c_2("parent_organization_id")
    val parentOrganizationId: Int? = null,

    @c_2("position")
    val position: Int? = null,

    @c_2("secondary_organization_id")
    val secondaryOrganizationId: Int? = null,

    @c_2("updated_at")
    val updatedAt: String? = null,

    @c_2("user_id")
    val userId: Any? = null,

    @c_2("assets")
    var assets: List<FileResponse>? = null,

    @c_2("folders")
    var folders: List<FolderResponse>? = emptyList()
)

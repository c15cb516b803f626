/*
 * Gson model for a class record: name, building, description, color codes, publish flag, owning
 * teacher and timestamps.
 */
package be

import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable with a null default, so a missing JSON field leaves null; timestamps
 * stay unparsed strings.
 */
data class ClassInfoContentDTO(
    @SerializedName("id")  val id: String? = null,
    @SerializedName("className")  val className: String? = null,
    @SerializedName("buildingId")  val buildingId: String? = null,
    @SerializedName("description")  val description: String? = null,
    @SerializedName("colorCodes")  val colorCodes: List<ClassInfoColorCode>? = null,
    @SerializedName("published")  val published: Boolean? = null,
    @SerializedName("owner")  val owner: TeachersResponseDTO? = null, @SerializedName("createdAt")
    val createdAt: String? = null, @SerializedName("updatedAt")
    val updatedAt: String? = null, @SerializedName("archivedAt")
    val archivedAt: String? = null
)

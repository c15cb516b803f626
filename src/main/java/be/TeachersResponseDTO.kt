/*
 * Gson model for one staff member, used as the class owner in ClassInfoContentDTO and as list
 * entries in TeachersListDTO.
 */
package be

import com.google.gson.annotations.SerializedName

/**
 * All fields are nullable strings defaulting to null, including classCount and the timestamps, so
 * no number or date parsing happens here.
 */
data class TeachersResponseDTO(
    @SerializedName("id")  val id: String? = null,
    @SerializedName("firstName")  val firstName: String? = null,
    @SerializedName("lastName")  val lastName: String? = null,
    @SerializedName("email")  val email: String? = null,
    @SerializedName("avatarUrl")  val avatarUrl: String? = null,
    @SerializedName("entityType")  val entityType: String? = null,
    @SerializedName("classCount")  val classCount: String? = null,
    @SerializedName("createdAt")  val createdAt: String? = null,
    @SerializedName("updatedAt")  val updatedAt: String? = null,
    @SerializedName("archivedat")  val archivedAt: String? = null
)

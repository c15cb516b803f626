/*
 * Gson-mapped teacher profile holding names, an avatar URL and a userId kept separate from its own
 * id.
 */
package dto

import com.google.gson.annotations.SerializedName

data class TeacherDTO(
    @SerializedName("id")
    val id: String? = null,
    @SerializedName("firstName")
    val firstName: String? = null,
    @SerializedName("lastName")
    val lastName: String? = null,
    @SerializedName("avatarUrl")
    val avatarUrl: String? = null,
    @SerializedName("userId")
    val userId: String? = null,
)

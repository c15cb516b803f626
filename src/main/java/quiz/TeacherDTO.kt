/*
 * A teacher profile, as nested under reviewedBy in QuestionResultDTO.
 */
package quiz

import com.google.gson.annotations.SerializedName

/**
 * id and userId are kept as separate strings; every field, avatarUrl included, is null when its
 * key is absent.
 */
data class TeacherDTO(
        @SerializedName("id") val id: String? = null,
        @SerializedName("firstName") val firstName: String? = null,
        @SerializedName("lastName") val lastName: String? = null,
        @SerializedName("avatarUrl") val avatarUrl: String? = null,
        @SerializedName("userId") val userId: String? = null
)

/*
 * Names the poster of a stream item; the avatar key is snake_case while the others are camelCase.
 */
package classroom.stream

import com.google.gson.annotations.SerializedName

data class PostedByDTO(
    @SerializedName("firstName") val firstName: String? = null,
    @SerializedName("lastName") val lastName: String? = null,
    @SerializedName("staffId") val staffId: String? = null,
    @SerializedName("avatar_url") val avatarUrl: String? = null
)

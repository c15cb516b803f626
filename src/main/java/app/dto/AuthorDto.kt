/*
 * Holds a note author's identity and avatar as parsed by Gson; each key is read in camelCase or
 * snake_case, and any key absent from the JSON leaves its property null.
 */
package app.dto

import com.google.gson.annotations.SerializedName

data class AuthorDto(
    @SerializedName(value = "userId", alternate = ["user_id"])
    val userId: String? = null,
    @SerializedName(value = "firstName", alternate = ["first_name"])
    val firstName: String? = null,
    @SerializedName(value = "lastName", alternate = ["last_name"])
    val lastName: String? = null,
    @SerializedName(value = "avatarUrl", alternate = ["avatar_url"])
    val avatarUrl: String? = null
) {
    override fun toString(): String =
        "AuthorDTO(userId=$userId, firstName=$firstName, lastName=$lastName, avatarUrl=$avatarUrl)"
}

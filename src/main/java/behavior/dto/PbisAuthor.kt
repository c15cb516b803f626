/*
 * Holds the author of a behavior note, read with Gson under camelCase or snake_case keys.
 */
package behavior.dto

import com.google.gson.annotations.SerializedName

/**
 * Only userId is public; the name and avatar fields are private.
 */
data class PbisAuthor(
    @SerializedName(alternate = ["user_id"], value = "userId") val userId: String = "",
    @SerializedName(alternate = ["first_name"], value = "firstName") private val firstName: String = "",
    @SerializedName(alternate = ["last_name"], value = "lastName") private val lastName: String = "",
    @SerializedName(alternate = ["avatar_url"], value = "avatarUrl") private val avatarUrl: String = "",
)

/*
 * Represents a student with identity, contact, avatar and an integer balance, decoded from
 * camelCase or snake_case keys; email and balance match only their single name.
 */
package app.dto

import com.google.gson.annotations.SerializedName

data class StudentDto(
    @SerializedName(value = "personId", alternate = ["person_id"])
    val personId: String? = null,
    @SerializedName(value = "firstName", alternate = ["first_name"])
    val firstName: String? = null,
    @SerializedName(value = "lastName", alternate = ["last_name"])
    val lastName: String? = null,
    @SerializedName("email")
    val email: String? = null,
    @SerializedName(value = "avatarUrl", alternate = ["avatar_url"])
    val avatarUrl: String? = null,
    @SerializedName(value = "userId", alternate = ["user_id"])
    val userId: String? = null,
    @SerializedName("balance")
    val balance: Int? = null
) {
    /**
     * The log string includes the email, so printing this object puts contact details in the
     * output.
     */
    override fun toString(): String =
        "StudentDTO(personId=$personId, firstName=$firstName, lastName=$lastName, email=$email, avatarUrl=$avatarUrl, userId=$userId, balance=$balance)"
}

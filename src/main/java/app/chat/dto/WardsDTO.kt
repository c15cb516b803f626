/*
 * Gives the reduced shape of a ward listed under a participant: user id, names and avatar. userId
 * and avatarUrl are private, so outside code reads only the names, yet all four fields drive
 * equals, hashCode and toString. Two wards with the same names but different user ids are
 * therefore unequal.
 */
package app.chat.dto

import com.google.gson.annotations.SerializedName

class WardsDTO {

    @SerializedName("userId")
    private val userId: String? = null

    @SerializedName("firstName")
    val firstName: String? = null

    @SerializedName("lastName")
    val lastName: String? = null

    @SerializedName("avatarUrl")
    private val avatarUrl: String? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is WardsDTO) return false

        if (userId != other.userId) return false
        if (firstName != other.firstName) return false
        if (lastName != other.lastName) return false
        if (avatarUrl != other.avatarUrl) return false

        return true
    }

    /**
     * For field hashes a, b, c, d, with null as 0, the result is ((31*a+b)*31+c)*31+d, wrapping on
     * Int overflow.
     */
    override fun hashCode(): Int {
        var result = userId?.hashCode() ?: 0
        result = 31 * result + (firstName?.hashCode() ?: 0)
        result = 31 * result + (lastName?.hashCode() ?: 0)
        result = 31 * result + (avatarUrl?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "WardsDTO(" +
                "userId=$userId, " +
                "firstName=$firstName, " +
                "lastName=$lastName, " +
                "avatarUrl=$avatarUrl" +
                ")"
    }
}

/*
 * Describes a chat participant: identity, name, contact and avatar fields, a type string and the
 * people linked to them. A participant can hold guardians, which are themselves ParticipantDTO
 * values, and wards, which use the smaller WardsDTO shape. equals, hashCode and toString walk
 * these nested lists, so their cost grows with how deeply guardians nest.
 */
package app.chat.dto

import com.google.gson.annotations.SerializedName

class ParticipantDTO {

    /**
     * Kept apart from userId and compared separately, so two records with the same userId but
     * different id are unequal.
     */
    @SerializedName("id")
    val id: String? = null

    @SerializedName("firstName")
    val firstName: String? = null

    @SerializedName("lastName")
    val lastName: String? = null

    @SerializedName("email")
    val email: String? = null

    @SerializedName("avatarUrl")
    val avatarUrl: String? = null

    /**
     * Read from "entityType" or "participantType", and always written back as "entityType".
     */
    @SerializedName(value = "entityType", alternate = ["participantType"])
    val participantType: String? = null

    @SerializedName("userId")
    val userId: String? = null

    /**
     * Recursive: each guardian may carry its own guardians and wards, and all of them take part in
     * equality and hashing.
     */
    @SerializedName("guardians")
    val guardians: List<ParticipantDTO>? = null

    @SerializedName("wards")
    val wards: List<WardsDTO>? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ParticipantDTO) return false

        if (id != other.id) return false
        if (firstName != other.firstName) return false
        if (lastName != other.lastName) return false
        if (email != other.email) return false
        if (avatarUrl != other.avatarUrl) return false
        if (participantType != other.participantType) return false
        if (userId != other.userId) return false
        if (guardians != other.guardians) return false
        if (wards != other.wards) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id?.hashCode() ?: 0
        result = 31 * result + (firstName?.hashCode() ?: 0)
        result = 31 * result + (lastName?.hashCode() ?: 0)
        result = 31 * result + (email?.hashCode() ?: 0)
        result = 31 * result + (avatarUrl?.hashCode() ?: 0)
        result = 31 * result + (participantType?.hashCode() ?: 0)
        result = 31 * result + (userId?.hashCode() ?: 0)
        // A list hash depends on element order and on each element's full hash, so reordering
        // guardians changes this value.
        result = 31 * result + (guardians?.hashCode() ?: 0)
        result = 31 * result + (wards?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ParticipantDTO(" +
                "id=$id, " +
                "firstName=$firstName, " +
                "lastName=$lastName, " +
                "email=$email, " +
                "avatarUrl=$avatarUrl, " +
                "participantType=$participantType, " +
                "userId=$userId, " +
                "guardians=$guardians, " +
                "wards=$wards" +
                ")"
    }
}

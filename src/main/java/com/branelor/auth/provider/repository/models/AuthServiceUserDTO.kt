package com.branelor.auth.provider.repository.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * The claims of the identity token: who signed in and with which role.
 */
@Keep
data class AuthServiceUserDTO(
    @SerializedName("sub") val userId: String? = null,
    @SerializedName("email") val email: String? = null,
    @SerializedName("avatar") val avatar: String? = null,
    @SerializedName("roles") val roles: RolesDTO? = null,
    @SerializedName("pending_terms_of_use") val pendingTermsOfUse: Boolean? = null,
)

/**
 * The user's roles; [roomsRole] is the role in the classes ("guardian", "student", ...).
 */
@Keep
data class RolesDTO(
    @SerializedName(value = "rooms_role", alternate = ["roomsRole"]) val roomsRole: String? = null,
)

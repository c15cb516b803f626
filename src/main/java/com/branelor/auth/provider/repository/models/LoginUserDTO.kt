package com.branelor.auth.provider.repository.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * A password sign-in request to oauth/token.
 */
@Keep
data class LoginUserDTO(
    @SerializedName("username") val username: String,
    @SerializedName("password") val password: String,
    @SerializedName("grant_type") val grantType: String = "password",
)

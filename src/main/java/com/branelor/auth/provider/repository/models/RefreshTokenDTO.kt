package com.branelor.auth.provider.repository.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * A token refresh request to oauth/token.
 */
@Keep
data class RefreshTokenDTO(
    @SerializedName("refresh_token") val refreshToken: String?,
    @SerializedName("grant_type") val grantType: String = "refresh_token",
)

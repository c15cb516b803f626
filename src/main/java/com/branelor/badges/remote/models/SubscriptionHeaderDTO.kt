package com.branelor.badges.remote.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * The authorization header of a realtime socket, sent encoded in its url: the API host and the
 * user's token.
 */
@Keep
data class SubscriptionHeaderDTO(
    @SerializedName("host")
    val host: String,
    @SerializedName("Authorization")
    val authorization: String
)

package com.branelor.badges.remote.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Ends the badges subscription started under [id].
 */
@Keep
data class BadgeSubscriptionDisconnectCommand(
    @SerializedName("id")
    val id: String,
    @SerializedName("type")
    val type: String = "stop"
)

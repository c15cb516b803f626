package com.branelor.chat.message_thread.provider.repository.remote.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Ends the subscription started under [requestId].
 */
@Keep
data class MercurySubscriptionDisconnectCommand(
    @SerializedName("id")
    val requestId: String,
    @SerializedName("type")
    val type: String = "stop"
)

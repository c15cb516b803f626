package com.branelor.chat.message_thread.provider.repository.remote.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * The first command on a chat socket: opens the subscription protocol.
 */
@Keep
data class SubscriptionInit(
    @SerializedName("type")
    val type: String = "connection_init",
    @SerializedName("payload")
    val payload: Map<String, String> = emptyMap()
)

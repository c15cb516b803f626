package com.branelor.chat.message_thread.provider.repository.remote.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Flag (report) details of a message.
 */
@Keep
data class FlagDetailsDTO(
    @SerializedName(value = "reported_by", alternate = ["reportedBy"])
    val reportedBy: Reporter? = null,
    @SerializedName("status")
    val status: String? = null,
    @SerializedName(value = "message_flag_id", alternate = ["messageFlagId"])
    val messageFlagId: String? = null,
    @SerializedName(value = "resolved_at", alternate = ["resolvedAt"])
    val resolvedAt: String? = null,
    @SerializedName(value = "resolution_type", alternate = ["resolutionType"])
    val resolutionType: String? = null
)

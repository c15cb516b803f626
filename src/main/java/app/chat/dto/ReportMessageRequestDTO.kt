/*
 * Builds the JSON body for reporting a message; all four values are required and non-null. It does
 * not override equals, so two instances compare by identity.
 */
package app.chat.dto

import com.google.gson.annotations.SerializedName

class ReportMessageRequestDTO(
    @SerializedName("message_id")
    private val messageId: String,

    @SerializedName("reason")
    private val reason: String,

    @SerializedName("reason_type")
    private val reasonType: String,

    @SerializedName("additional_info")
    private val additionalInfo: String
)

package dto

import com.google.gson.annotations.SerializedName

/**
 * One version of a submission's content. Every field is nullable with a null default.
 */
data class ContentDTO(
    @SerializedName("id")
    val id: String? = null,
    @SerializedName("content")
    val content: String? = null,
    @SerializedName("feedback")
    val feedback: String? = null,
    @SerializedName("version")
    val version: String? = null,
    @SerializedName("createdAt")
    val createdAt: String? = null,
    @SerializedName("turnedAt")
    val turnedAt: String? = null,
    @SerializedName("attachments")
    val attachments: List<AttachmentResponse>? = null,
)

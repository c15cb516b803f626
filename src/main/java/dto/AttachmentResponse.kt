package dto

import com.google.gson.annotations.SerializedName

/**
 * An attachment of an assignment or a submission. Every field is nullable with a null default.
 */
data class AttachmentResponse(
    @SerializedName("id")
    val id: String? = null,
    @SerializedName("fileName")
    val fileName: String? = null,
    @SerializedName("type")
    val type: String? = null,
    @SerializedName("url")
    val url: String? = null,
    @SerializedName("content")
    val content: String? = null,
    @SerializedName("premium")
    val premium: Boolean? = null,
)

/*
 * Holds the server's reply to creating an attachment: its id, presigned and public URLs, and the
 * stored file metadata.
 */
package attachment.dto

import com.google.gson.annotations.SerializedName

/**
 * Wire keys are camelCase except alt_text, so property names differ from them.
 */
data class CreateAttachmentResponse(
    @SerializedName("id")
    var id: String? = null,
    @SerializedName("presignedUrl")
    var presigned_url: String? = null,
    @SerializedName("publicUrl")
    var public_url: String? = null,
    @SerializedName("fileName")
    var file_name: String? = null,
    @SerializedName("mimeType")
    var mime_type: String? = null,
    @SerializedName("alt_text")
    var alt_text: String? = null,
    @SerializedName("isFlagged")
    var isFlagged: Boolean = false
)

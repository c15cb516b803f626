/*
 * Request body for creating an attachment; every field is optional and serialized under a
 * snake_case key.
 */
package attachment.dto

import com.google.gson.annotations.SerializedName

data class CreateAttachmentRequestDTO(
    @SerializedName("file_name")
    val file_name: String? = null,
    @SerializedName("mime_type")
    val mime_type: String? = null,
    @SerializedName("alt_text")
    val alt_text: String? = null
)

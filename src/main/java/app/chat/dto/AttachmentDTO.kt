/*
 * Gson model of an attachment's id, alt text, file name, MIME type and URL; the three two-word
 * fields parse from snake_case or camelCase keys, and all default to null.
 */
package app.chat.dto

import com.google.gson.annotations.SerializedName

data class AttachmentDTO(
    @SerializedName("id") val id: String? = null,
    @SerializedName("alt_text", alternate = ["altText"]) val altText: String? = null,
    @SerializedName("file_name", alternate = ["fileName"]) val fileName: String? = null,
    @SerializedName("mime_type", alternate = ["mimeType"]) val mimeType: String? = null,
    @SerializedName("url") val url: String? = null,
)

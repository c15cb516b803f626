package app.chat.dto

/**
 * Either the snake_case or the camelCase key is accepted for the renamed fields.
 */
data class AttachmentDTO(
    @ep.c_2("id") val id: String? = null,
    @ep.c_2("alt_text", alternate = ["altText"]) val altText: String? = null,
    @ep.c_2("file_name", alternate = ["fileName"]) val fileName: String? = null,
    @ep.c_2("mime_type", alternate = ["mimeType"]) val mimeType: String? = null,
    @ep.c_2("url") val url: String? = null,
)

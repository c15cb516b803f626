package attachment.dto

import json.JsonName

/**
 * Every field is optional and defaults to null, so a request can be built with only the values
 * known.
 */
data class CreateAttachmentRequestDTO(
    @JsonName("file_name")
    val file_name: String? = null,
    @JsonName("mime_type")
    val mime_type: String? = null,
    @JsonName("alt_text")
    val alt_text: String? = null
)

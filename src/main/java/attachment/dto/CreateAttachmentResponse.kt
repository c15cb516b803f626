package attachment.dto

import json.JsonName

/**
 * JSON keys are mostly camelCase here while the request uses snake_case; alt_text keeps its
 * snake_case key.
 */
data class CreateAttachmentResponse(
    @JsonName("id")
    var id: String? = null,
    @JsonName("presignedUrl")
    var presigned_url: String? = null,
    @JsonName("publicUrl")
    var public_url: String? = null,
    @JsonName("fileName")
    var file_name: String? = null,
    @JsonName("mimeType")
    var mime_type: String? = null,
    @JsonName("alt_text")
    var alt_text: String? = null,
    @JsonName("isFlagged")
    var isFlagged: Boolean = false
)

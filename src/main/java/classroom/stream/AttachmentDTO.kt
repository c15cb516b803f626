package classroom.stream

import ep.c_2

/**
 * Every field has a default, so this can be built with no arguments; only isFlagged is non-null,
 * defaulting to false.
 */
data class AttachmentDTO(
    @c_2("id") var id: String? = null,
    @c_2("fileName") var fileName: String? = null,
    @c_2("url") var url: String? = null,
    @c_2("mimeType") var mimeType: String? = null,
    @c_2("altText") var altText: String? = null,
    @c_2("is_flagged") var isFlagged: Boolean = false
)

/*
 * Attachment on a message; AttachmentJsonParser reads lists of these from JSON.
 */
package chat.entity

data class AttachmentEntity(
    val id: String = "",
    val altText: String = "",
    val fileName: String = "",
    val mimeType: String = "",
    val url: String = "",
    val isFlagged: Boolean = false
)

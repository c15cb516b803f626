/*
 * Parcelable attachment model whose fileType and typeCode are computed from mimeType whenever an
 * instance is built.
 */
package app.attachments.model

import android.os.Parcelable
import java.util.Locale
import kotlinx.parcelize.Parcelize

/**
 * Basic data structure of attachment as required by UI components
 */
@Parcelize
data class AttachmentUI(
    val id: String = "",
    var fileName: String = "",
    val url: String = "",
    val mimeType: String = "",
    val fileSize: String = "",
    val createdAt: String = "",
    val isFlagged: Boolean = false
) : Parcelable {
    /**
     * Lowercases mimeType before the case-sensitive lookup. An empty mimeType skips the lookup and
     * yields UNDEFINED.
     */
    val fileType =
        mimeType.length.takeIf { it > 0 }?.let { mimeType.lowercase(Locale.ROOT) }
            ?.let { AttachmentFileType.fromMimeType(it) } ?: AttachmentFileType.UNDEFINED

    /**
     * IMAGE maps to 3 and LINK to 1. Every other type, SPECIAL included, maps to 2.
     */
    val typeCode =
        when (fileType) {
            AttachmentFileType.IMAGE -> 3
            AttachmentFileType.SPECIAL -> 2
            AttachmentFileType.LINK -> 1
            else -> 2
        }
}

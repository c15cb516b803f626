package gallery

import android.os.Bundle
import androidx.navigation.NavDirections

/**
 * Navigation action to the image gallery: the image URLs and the index of the one shown first,
 * under the argument names of GalleryArgs.
 */
data class GalleryNavDirections(
    override val actionId: Int,
    val images: Array<String>?,
    val startIndex: Int = 0
) : NavDirections {

    /**
     * A new Bundle is built on every read, so changing it never changes these directions.
     */
    override val arguments: Bundle
        get() = Bundle().apply {
            putStringArray("images", images)
            putInt("startIndex", startIndex)
        }

    override fun equals(other: Any?): Boolean =
        other is GalleryNavDirections && actionId == other.actionId &&
            images.contentEquals(other.images) && startIndex == other.startIndex

    /**
     * Hashes array contents to agree with equals; a null images array hashes as 0.
     */
    override fun hashCode(): Int = (31 * actionId + images.contentHashCode()) * 31 + startIndex
}

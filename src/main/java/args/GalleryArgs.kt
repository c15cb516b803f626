/*
 * Navigation arguments for the gallery, carried in a Bundle under the keys "images" and
 * "startIndex".
 */
package args

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * Arguments of the image gallery: the image URLs and the one to open first.
 */
data class GalleryArgs(
    val images: Array<String>? = null,
    val startIndex: Int = 0
) : NavArgs {

    fun toBundle(): Bundle = Bundle().apply {
        putStringArray("images", images)
        putInt("startIndex", startIndex)
    }

    /**
     * A data class would compare the arrays by identity, so equality compares their contents
     * instead; two null image arrays count as equal.
     */
    override fun equals(other: Any?): Boolean =
        other is GalleryArgs && images.contentEquals(other.images) && startIndex == other.startIndex

    /**
     * Agrees with equals: a null array hashes to 0, so null images with startIndex 2 give 2.
     */
    override fun hashCode(): Int = 31 * images.contentHashCode() + startIndex

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): GalleryArgs {
            bundle.classLoader = GalleryArgs::class.java.classLoader
            return GalleryArgs(bundle.getStringArray("images"), bundle.getInt("startIndex", 0))
        }
    }
}

/*
 * Rebuilds the details screen's arguments from a Bundle. It requires the "newsArticle" key to be
 * present and non-null, and NewsUI to be Parcelable or Serializable, throwing otherwise.
 */
package app.news.ui

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.branelor.media.news.ui.model.NewsUI
import java.io.Serializable

data class NewsDetailsDialogFragmentArgs(val newsArticle: NewsUI) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): NewsDetailsDialogFragmentArgs {
            // The class loader is set before any read so that a parceled NewsUI can be
            // unmarshalled with this app's classes.
            bundle.classLoader = NewsDetailsDialogFragmentArgs::class.java.classLoader
            if (!bundle.containsKey("newsArticle")) {
                throw IllegalArgumentException("Required argument \"newsArticle\" is missing and does not have an android:defaultValue")
            }
            if (!Parcelable::class.java
                    .isAssignableFrom(NewsUI::class.java) &&
                !Serializable::class.java
                    .isAssignableFrom(NewsUI::class.java)
            ) {
                throw UnsupportedOperationException(
                    NewsUI::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum."
                )
            }
            return NewsDetailsDialogFragmentArgs(
                bundle["newsArticle"] as NewsUI?
                    ?: throw IllegalArgumentException("Argument \"newsArticle\" is marked as non-null but was passed a null value.")
            )
        }
    }
}

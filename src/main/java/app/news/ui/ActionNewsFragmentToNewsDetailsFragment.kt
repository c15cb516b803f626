/*
 * Builds the navigation action from the news list to the news details screen, placing the NewsUI
 * article in a fresh Bundle under "newsArticle". NewsDetailsDialogFragmentArgs.fromBundle reads
 * that same key back.
 */
package app.news.ui

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.branelor.clevelansc.R
import com.branelor.media.news.ui.model.NewsUI
import java.io.Serializable

data class ActionNewsFragmentToNewsDetailsFragment(val newsArticle: NewsUI) : NavDirections {
    override val actionId = R.id.action_newsFragment_to_newsDetailsFragment

    override val arguments: Bundle
        get() {
            val result = Bundle()
            // Parcelable wins if NewsUI implements both interfaces; if it implements neither, each
            // read of arguments throws UnsupportedOperationException.
            if (Parcelable::class.java.isAssignableFrom(NewsUI::class.java)) {
                result.putParcelable("newsArticle", newsArticle as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(NewsUI::class.java)) {
                result.putSerializable("newsArticle", newsArticle as Serializable)
            } else {
                throw UnsupportedOperationException(NewsUI::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            return result
        }
}

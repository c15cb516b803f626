/*
 * Navigation directions from the home screen to a news article's details, carrying one NewsUI. The
 * fixed actionId picks the route, and arguments builds a new Bundle holding the article on every
 * read. equals and hashCode depend only on the article, so actions for equal articles are
 * interchangeable.
 */
package app.scroll

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.branelor.clevelansc.R
import com.branelor.media.news.ui.model.NewsUI
import java.io.Serializable

class NewsDetailsNavAction(
    private val newsArticle: NewsUI,
) : NavDirections {

    override val actionId: Int = R.id.action_homeFragment_to_newsDetailsFragment

    override val arguments: Bundle
        get() {
            val bundle = Bundle()
            // The checks run in order, so Parcelable wins over Serializable when NewsUI is both.
            // The article goes in under the key "newsArticle", and a type that is neither makes
            // every read of arguments throw.
            if (Parcelable::class.java.isAssignableFrom(NewsUI::class.java)) {
                bundle.putParcelable("newsArticle", newsArticle as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(NewsUI::class.java)) {
                bundle.putSerializable("newsArticle", newsArticle as Serializable)
            } else {
                val className = NewsUI::class.java.name
                throw UnsupportedOperationException(
                    className + " must implement Parcelable or Serializable or must be an Enum."
                )
            }
            return bundle
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is NewsDetailsNavAction) {
            return false
        }
        if (newsArticle != other.newsArticle) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        return newsArticle.hashCode()
    }

    override fun toString(): String {
        return "ActionHomeFragmentToNewsDetailsFragment(newsArticle=" + newsArticle + ")"
    }
}

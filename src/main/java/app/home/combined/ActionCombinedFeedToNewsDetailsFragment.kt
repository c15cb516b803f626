/*
 * Wraps one news article as a navigation action: the fixed action id picks the destination, and
 * reading arguments builds a fresh Bundle holding the article under the key "newsArticle" each
 * time. Equality, hashing and the text form all depend only on the article, so two actions built
 * from equal articles compare equal and hash alike.
 */
package app.home.combined

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.branelor.clevelansc.R
import com.branelor.media.news.ui.model.NewsUI
import java.io.Serializable

class ActionCombinedFeedToNewsDetailsFragment(
    val newsArticle: NewsUI,
) : NavDirections {

    override val actionId: Int = R.id.action_combinedFeed_to_newsDetailsFragment

    override val arguments: Bundle
        get() = Bundle().apply {
            val parcelableCreator = NewsUI::class.java
            // The check uses NewsUI's declared class, not the instance, so every action takes the
            // same branch. Parcelable is tried before Serializable, and a type that implements
            // neither makes every read of arguments throw.
            when {
                Parcelable::class.java.isAssignableFrom(parcelableCreator) -> {
                    putParcelable("newsArticle", this@ActionCombinedFeedToNewsDetailsFragment.newsArticle as Parcelable)
                }

                Serializable::class.java.isAssignableFrom(parcelableCreator) -> {
                    putSerializable("newsArticle", this@ActionCombinedFeedToNewsDetailsFragment.newsArticle as Serializable)
                }

                else -> throw UnsupportedOperationException(
                    NewsUI::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum."
                )
            }
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ActionCombinedFeedToNewsDetailsFragment) return false

        if (newsArticle != other.newsArticle) return false

        return true
    }

    override fun hashCode(): Int {
        return newsArticle.hashCode()
    }

    override fun toString(): String {
        return "ActionCombinedFeedToNewsDetailsFragment(newsArticle=$newsArticle)"
    }
}

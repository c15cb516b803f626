/*
 * Describes navigation from the form details screen to the web view activity, carrying a URL and
 * an optional title as bundle arguments; equality and hashing use both values.
 */
package forms.ui

import android.os.Bundle
import androidx.navigation.NavDirections
import com.branelor.clevelansc.R

class ActionFormsV2DetailsFragmentToWebViewActivity(
    val url: String,
    val title: String?
) : NavDirections {

    override val actionId = R.id.action_formsV2DetailsFragment_to_webViewActivity

    /**
     * A new Bundle is built on every read, and a null title is stored as null under the "title"
     * key.
     */
    override val arguments: Bundle
        get() {
            val bundle = Bundle()
            bundle.putString("url", this.url)
            bundle.putString("title", this.title)
            return bundle
        }

    override fun toString(): String {
        return "ActionFormsV2DetailsFragmentToWebViewActivity(url=" + url + ", title=" + title + ")"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ActionFormsV2DetailsFragmentToWebViewActivity) return false
        if (url != other.url) return false
        if (title != other.title) return false
        return true
    }

    /**
     * A null title hashes to 0 through Kotlin's nullable hashCode, so two title-less actions
     * differ only by url hash times 31.
     */
    override fun hashCode(): Int {
        val result = url.hashCode() * 31
        return result + title.hashCode()
    }

}

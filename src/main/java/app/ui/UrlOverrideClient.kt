/*
 * Intercepts WebView navigation and hands some links to other apps. tel: links open the dialer,
 * and PDF and .co/ links open a viewer. Google Maps and Photos links open a chooser and close the
 * activity, other web links load in the WebView, and any other scheme is parsed as an intent URI.
 * Returning true stops the WebView from loading the URL, and returning false lets it continue.
 */
package app.ui

import android.content.Intent
import android.content.Intent.ACTION_VIEW
import android.content.pm.PackageManager
import android.net.Uri
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.fragment.app.FragmentActivity
import java.net.URISyntaxException
import com.branelor.clevelansc.R

class UrlOverrideClient(private val activity: FragmentActivity) : WebViewClient() {
    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
        var result = true
        when {
            url.startsWith("tel:") -> {
                val phoneNumberIntent = Intent(Intent.ACTION_DIAL)
                phoneNumberIntent.data = Uri.parse(url)
                activity.startActivity(phoneNumberIntent)
                result = true
            }
            // This check runs before the http(s) branch, so a web URL ending in .pdf leaves the
            // WebView instead of loading in it.
            url.endsWith(".pdf", ignoreCase = true) || url.contains(".co/") -> {
                activity.startActivity(Intent(ACTION_VIEW, Uri.parse(url)))
            }
            url.startsWith("https://") || url.startsWith("http://") -> {
                return when {
                    url.startsWith("https://www.google.com/maps/") -> {
                        val mapIntent = Intent(ACTION_VIEW, Uri.parse(url))
                        activity.startActivity( Intent.createChooser(mapIntent, activity.resources.getString(R.string.intent_chooser_message)))
                        activity.finish()
                        true
                    }
                    url.startsWith("https://photos.google.com/") -> {
                        val mapIntent = Intent(ACTION_VIEW, Uri.parse(url))
                        activity.startActivity(
                                Intent.createChooser(mapIntent, activity.resources.getString(R.string.intent_chooser_message)))
                        activity.finish()
                        true
                    }
                    else -> {
                        false
                    }
                }
            }
            else -> {
                // A URI that cannot be parsed falls back to default WebView handling.
                val myIntent = try {
                    Intent.parseUri(url, Intent.URI_INTENT_SCHEME)
                } catch (e: URISyntaxException) {
                    null
                } ?: return false
                myIntent.addCategory(Intent.CATEGORY_BROWSABLE)
                // Clearing the component and selector and forcing ACTION_VIEW with the BROWSABLE
                // category limits the parsed intent to apps that accept browsable view links,
                // rather than a component named in the URI.
                myIntent.component = null
                myIntent.selector = null
                myIntent.action = ACTION_VIEW
                // Only activities that accept default implicit intents count as a match.
                val resolveInfo = activity.packageManager.resolveActivity(myIntent, PackageManager.MATCH_DEFAULT_ONLY)
                if (resolveInfo != null) {
                    activity.startActivity(Intent.createChooser(myIntent, activity.getString(R.string.open_with)))
                    activity.finish()
                } else {
                    // With no handler, an extra named by a string resource may carry a fallback
                    // URL, which loads only if it is http or https. Otherwise nothing loads and
                    // true is returned.
                    val fallbackUrl = myIntent.getStringExtra(activity.getString(R.string.fallback_url))
                    if (fallbackUrl != null && (fallbackUrl.startsWith("https://") || fallbackUrl.startsWith("http://"))) {
                        view.loadUrl(fallbackUrl)
                    }
                }
            }
        }
        return result
    }
}

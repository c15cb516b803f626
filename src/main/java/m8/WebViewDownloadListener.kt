package m8

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.webkit.DownloadListener
import com.branelor.core_ui.webview.WebViewFragment

/**
 * A file link in the web view screen is handed to an app that can open it (the browser
 * downloads it).
 */
class WebViewDownloadListener(private val fragment: WebViewFragment) : DownloadListener {
    override fun onDownloadStart(url: String?, userAgent: String?, contentDisposition: String?, mimetype: String?, contentLength: Long) {
        // A null or empty URL leaves nothing to open, so it is ignored.
        if (url.isNullOrEmpty()) return
        try {
            // Only the URL is passed on; MIME type, length and headers are dropped.
            fragment.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        } catch (e: ActivityNotFoundException) {
            // nothing on the device can open it
        }
    }
}

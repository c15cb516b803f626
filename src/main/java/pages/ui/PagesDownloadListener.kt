package pages.ui

import android.net.Uri
import android.webkit.DownloadListener
import com.branelor.media.pages.ui.PagesFragment

class PagesDownloadListener(private val fragment: PagesFragment, private val content: String) : DownloadListener {

    // PDF and office documents are shown through the Google Docs viewer; other types are ignored.
    override fun onDownloadStart(url: String?, userAgent: String?, contentDisposition: String?, mimetype: String?, contentLength: Long) {
        // A null or unlisted mimetype matches no branch, so the download is silently dropped and
        // the WebView stays on its current page.
        when (mimetype) {
            "application/msword",
            "application/vnd.ms-powerpoint",
            "application/vnd.openxmlformats-officedocument.presentationml.presentation",
            "application/vnd.openxmlformats-officedocument.wordprocessingml.document",
            "application/pdf",
            "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet",
            "application/vnd.ms-excel",
            "text/csv" -> {
                // The download URL (or the fragment's content string when none is given) is
                // encoded before it is appended to the viewer URL.
                fragment.binding.webView.loadUrl("https://docs.google.com/gview?embedded=true&url=${Uri.encode(url ?: content)}")
            }
        }
    }
}

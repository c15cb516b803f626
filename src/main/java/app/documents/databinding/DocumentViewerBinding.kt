/*
 * Binds a web-based document viewer. The document's name becomes the toolbar title, and its URL
 * and extension decide what the WebView loads. Video, audio and image files are wrapped in small
 * HTML pages loaded as data, pdf, document, spreadsheet and presentation extensions open through
 * the Google Docs viewer, and anything else loads its URL directly. setWebClient and setDocument
 * store their value, set a dirty bit and request a rebind; executeBindings copies and clears the
 * bits under the object's lock and sets up the WebView again on any change.
 */
package app.documents.databinding

import android.text.TextUtils
import android.util.SparseIntArray
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import app.documents.adapters.DocumentFileTypes
import com.branelor.clevelansc.R
import com.branelor.materials.documents.ui.models.DocumentsFileUI
import com.google.android.material.appbar.MaterialToolbar
import java.util.Locale

/**
 * The constructor passes the progress bar (slot 3, found by id), the toolbar (slot 1) and the
 * WebView (slot 2); slot 0 is the root layout.
 */
class DocumentViewerBinding private constructor(
    bindingComponent: DataBindingComponent?,
    view: View,
    bindings: Array<Any?>,
) : DocumentsFileWebBinding(
    bindingComponent, view,
    bindings[3] as ProgressBar,
    bindings[1] as MaterialToolbar,
    bindings[2] as WebView,
) {

    // bit 0: web client, bit 1: document, bit 2: full rebind
    var mDirtyFlags: Long = -1L

    /**
     * mapBindings fills four slots, and viewsWithIds places the progress bar at slot 3.
     */
    constructor(view: View, bindingComponent: DataBindingComponent?) : this(
        bindingComponent,
        view,
        mapBindings(bindingComponent, view, 4, null, viewsWithIds),
    )

    /**
     * Tags are cleared, the binding is stored on the root view, and invalidateAll makes the first
     * pass run every branch.
     */
    init {
        (bindings[0] as ConstraintLayout).tag = null
        toolbar.tag = null
        webView.tag = null
        view.setTag(R.id.dataBinding, this)
        invalidateAll()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return mDirtyFlags != 0L
        }
    }

    /**
     * Bit 2 lies inside both the 0x6 and 0x7 masks.
     */
    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 4L
        }
        requestRebind()
    }

    /**
     * No observable field is registered, so field changes never cause a rebind.
     */
    override fun onFieldChange(localFieldId: Int, observable: Any?, fieldId: Int): Boolean {
        return false
    }

    /**
     * A new client alone reloads the page but keeps the title: flags 0x1 give 0x1 and 0x6 = 0 but
     * 0x1 and 0x7 = 1.
     */
    override fun setWebClient(client: WebViewClient?) {
        mClient = client
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x1L
        }
        notifyPropertyChanged(48)
        requestRebind()
    }

    /**
     * Bit 1 triggers both the title update and the WebView reload.
     */
    override fun setDocument(document: DocumentsFileUI?) {
        mDocument = document
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x2L
        }
        notifyPropertyChanged(13)
        requestRebind()
    }

    override fun executeBindings() {
        var documentGetNameJavaLangString: String? = null
        var documentGetExtenstionJavaLangString: String? = null
        var documentGetUrlJavaLangString: String? = null
        var lowerCaseExtension: String? = null
        val dirtyFlags = synchronized(this) {
            val flags = mDirtyFlags
            mDirtyFlags = 0L
            flags
        }
        val client = mClient
        val document = mDocument

        // Any dirty bit reruns the WebView setup, so the document fields are read whenever
        // anything changed.
        val viewModelFlag = dirtyFlags and 0x7L

        if (viewModelFlag != 0L && document != null) {
            documentGetExtenstionJavaLangString = document.fileExtension
            documentGetUrlJavaLangString = document.url
            documentGetNameJavaLangString = document.fileName
        }
        // A null document sets the title to null.
        if ((dirtyFlags and 0x6L) != 0L) {
            this.toolbar.setTitle(documentGetNameJavaLangString)
        }
        if (viewModelFlag != 0L) {
            val view = webView
            val url = documentGetUrlJavaLangString
            // Without a URL the WebView is neither configured nor loaded, and it keeps whatever it
            // showed before.
            if (url != null) {
                // Each pass installs a new WebChromeClient; the WebViewClient is whatever
                // setWebClient stored last, which may be null.
                view.setWebChromeClient(WebChromeClient())
                view.setWebViewClient(client)
                view.settings.setJavaScriptEnabled(true)
                view.settings.setSupportZoom(true)
                view.settings.setBuiltInZoomControls(true)
                view.settings.setMediaPlaybackRequiresUserGesture(false)
                // extensions shown through the online document viewer
                val joinToString = ArrayList<String>()
                // Video and audio entries in this list are caught by the earlier branches, so the
                // viewer branch serves pdf and the document, spreadsheet and presentation
                // extensions that are not also image extensions.
                joinToString += DocumentFileTypes.videoExtensions
                joinToString += DocumentFileTypes.audioExtensions
                joinToString += "pdf"
                joinToString += DocumentFileTypes.docExtensions
                joinToString += DocumentFileTypes.spreadsheetExtensions
                joinToString += DocumentFileTypes.presentationExtensions
                // When the extension is null, lowerCaseExtension stays null for the lookups below.
                if (documentGetExtenstionJavaLangString != null) {
                    // The built-in media and image checks and the online viewer check all use this
                    // lowercase copy.
                    lowerCaseExtension = documentGetExtenstionJavaLangString.lowercase(Locale.getDefault())
                }
                // htmlEncode turns characters such as <, >, & and quotes into entities before the
                // values go into HTML attributes. A null name or extension becomes the text "null"
                // through toString.
                val safeName = TextUtils.htmlEncode(documentGetNameJavaLangString.toString())
                val safeExtension = TextUtils.htmlEncode(documentGetExtenstionJavaLangString.toString())
                val safeUrl = TextUtils.htmlEncode(url)
                // The source type uses the extension in its original case. Example: "MP4" matches
                // through its lowercase copy and produces "video/MP4"; the encoded name becomes
                // the element id.
                if (DocumentFileTypes.videoExtensions.contains(lowerCaseExtension)) {
                    // With null base and history URLs, the built string is loaded as UTF-8 HTML.
                    view.loadDataWithBaseURL(
                        null,
                        StringBuilder().append("<html>")
                            .append(
                                "<head><style>\n" +
                                        "video{\n" +
                                        "  position: fixed;\n" +
                                        "  max-width: 100%;\n" +
                                        "  height: auto;\n" +
                                        "}\n" +
                                        "</style></head>"
                            )
                            .append("<body>")
                            .append(" <video id=\"")
                            .append(safeName)
                            .append("\" preload=\"meta\" controls=\"\" playsinline=\"\">")
                            .append("<source type=\"video/")
                            .append(safeExtension)
                            .append("\" src=\"")
                            .append(safeUrl)
                            .append("\"></video>")
                            .append("</body>")
                            .append("</html>")
                            .toString(),
                        "text/html",
                        "utf-8",
                        null
                    )
                } else if (DocumentFileTypes.audioExtensions.contains(lowerCaseExtension)) {
                    // preload="none" makes the audio element fetch nothing until playback starts.
                    view.loadDataWithBaseURL(
                        null,
                        StringBuilder().append("<html>")
                            .append(
                                "<head><style>\n" +
                                        "video{\n" +
                                        "  position: fixed;\n" +
                                        "  max-width: 100%;\n" +
                                        "  height: auto;\n" +
                                        "}\n" +
                                        "</style></head>"
                            )
                            .append("<body>")
                            .append(" <audio controls preload=\"none\">\n")
                            .append("  <source src=\"")
                            .append(safeUrl)
                            .append("\" type=\"audio/")
                            .append(safeExtension)
                            .append("\">\n")
                            .append("</audio>")
                            .append("</body>")
                            .append("</html>")
                            .toString(),
                        "text/html",
                        "utf-8",
                        null
                    )
                } else if (DocumentFileTypes.imageExtensions.contains(lowerCaseExtension)) {
                    // max-width 100% with auto height scales a wide image down to the view's width
                    // and keeps its aspect ratio.
                    view.loadDataWithBaseURL(
                        null,
                        StringBuilder().append("<html>")
                            .append(
                                "<head><style>\n" +
                                        "img{\n" +
                                        "  position: fixed;\n" +
                                        "  max-width: 100%;\n" +
                                        "  height: auto;\n" +
                                        "}\n" +
                                        "</style></head>"
                            )
                            .append("<body>")
                            .append(" <img src=\"")
                            .append(safeUrl)
                            .append("\" class=\"center\">")
                            .append("</body>")
                            .append("</html>")
                            .toString(),
                        "text/html",
                        "utf-8",
                        null
                    )
                } else if (joinToString.contains(lowerCaseExtension)) {
                    // The viewer address is the fixed prefix followed by url as given.
                    view.loadUrl(
                        StringBuilder().append("https://docs.google.com/viewerng/viewer?url=").append(url)
                            .toString()
                    )
                } else {
                    // Any extension not found in these lists loads url directly.
                    view.loadUrl(url)
                }
            }
        }
    }

    companion object {
        @JvmField
        val viewsWithIds = SparseIntArray()

        init {
            // The progress bar is found by id and placed at slot 3, which the constructor casts to
            // ProgressBar.
            viewsWithIds.put(R.id.progressBar, 3)
        }
    }
}

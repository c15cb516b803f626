/*
 * Shows either a web address or a caller-supplied HTML fragment in a WebView under a toolbar;
 * createBundle builds the arguments. setupObservers first configures the WebView: JavaScript,
 * pinch zoom without on-screen controls, wide viewport and DOM storage. It then loads an address
 * directly, or wraps the fragment in a viewport tag and a stylesheet tinted with the theme's
 * primary color and loads the result as base64 data. The toolbar shows the title and its back
 * arrow calls the activity's onBackPressed; downloads go to WebViewDownloadListener.
 */
package com.branelor.core_ui.webview

import android.annotation.SuppressLint
import android.util.Base64
import android.webkit.WebSettings
import app.ui.AppUtils
import app.ui.UrlOverrideClient
import com.branelor.clevelansc.R
import com.branelor.core_ui.BaseFragment
import f8.WebViewFragmentBinding
import m8.WebViewDownloadListener

class WebViewFragment : BaseFragment<WebViewFragmentBinding>() {

    companion object {
        const val DEFAULT_VALUE = 0

        /** Arguments for this screen: the page url (or inline HTML) and its title. */
        fun createBundle(url: String, title: String): android.os.Bundle =
            androidx.core.os.bundleOf("url" to url, "title" to title)
    }

    override fun getLayoutResId(): Int = R.layout.webview_fragment

    @SuppressLint("SetJavaScriptEnabled")
    override fun setupObservers() = with(binding) {
        val args = arguments
        val url = args?.getString("url") ?: ""
        webView.settings.javaScriptEnabled = true
        webView.settings.builtInZoomControls = true
        webView.settings.displayZoomControls = false
        webView.settings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        webView.settings.loadWithOverviewMode = true
        webView.settings.useWideViewPort = true
        webView.settings.domStorageEnabled = true
        webView.webViewClient = UrlOverrideClient(requireActivity())

        // Any argument that starts with "http", including https, is loaded as an address.
        // Everything else is treated as HTML markup.
        if (url.startsWith("http")) {
            webView.loadUrl(url)
        } else {
            // Example: the color 0xFF3F51B5 gives "ff3f51b5", then "#ff3f51b5", and substring(3)
            // keeps "3f51b5".
            val webViewPrimaryColor = ("#" + Integer
                .toHexString(
                    AppUtils.resolveThemeColor(requireContext(), R.attr.colorPrimary)
                )).substring(3)

            val htmlHeader =
                "<meta name=\"viewport\" content=\"initial-scale=1.0\" />" +
                        "<style> a { color: $webViewPrimaryColor !important; overflow-wrap: break-word;} " +
                        "iframe { display: inline; height: auto; width: 100%; } " +
                        "body { display: block; margin: 0px;} " +
                        "img { max-width:100%; height:auto !important; width:auto !important;} " +
                        "</style>"

            // The header is prepended to the markup and the whole string is base64-encoded without
            // trailing '=' padding. The "base64" encoding argument of loadData then decodes it.
            val encodedHtml = Base64.encodeToString(
                (htmlHeader + url).toByteArray(),
                Base64.NO_PADDING
            )
            webView.loadData(encodedHtml, "text/html; charset=utf-8", "base64")
        }

        // With no title argument the toolbar shows the url string itself, which in the HTML branch
        // is the markup.
        toolbar.title = args?.getString("title") ?: url
        toolbar.setNavigationOnClickListener { requireActivity().onBackPressed() }

        webView.setDownloadListener(WebViewDownloadListener(this@WebViewFragment))
    }

}

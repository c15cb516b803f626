/*
 * Shows view-model pages as HTML in a WebView, with a tab strip for choosing among them. The pages
 * LiveData rebuilds the tabs, and a tab selection writes the matching page into mutableSelection.
 * The selection observer then loads that page's HTML. File uploads from the web content are routed
 * through an activity result, with the pending callback held between the two calls. isToggled
 * steps back through WebView history before reporting true.
 */
package com.branelor.media.pages.ui

import app.ui.NavigationViewModel
import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.Toast
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.MutableLiveData
import app.ui.ToggleState
import app.ui.UrlOverrideClient
import app.ui.handlers.EventDispatcher
import com.branelor.clevelansc.R
import com.branelor.core_ui.BaseFragmentVM
import com.google.android.material.tabs.TabLayout
import pages.ui.PagesViewModel
import pagesbinding.PagesBinding

class PagesFragment : BaseFragmentVM<PagesBinding>(), ToggleState {

    private companion object {
        private const val DEFAULT_INDEX7 = 0
        const val FILE_UPLOAD_REQUEST_CODE = 100
    }

    /**
     * Pending WebView upload callback, set in onShowFileChooser and answered in onActivityResult;
     * it is null whenever no chooser is open.
     */
    private var filePathCallback: ValueCallback<Array<Uri>>? = null

    override fun getLayoutResId(): Int = R.layout.pages_fragment
    val viewModel by viewModels<PagesViewModel> { viewModelFactory }
    override val baseViewModel: NavigationViewModel get() = viewModel

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == FILE_UPLOAD_REQUEST_CODE) {
            val callback = filePathCallback
            if (callback != null) {
                // parseResult gives null when the result is not OK, so a cancelled pick still
                // answers the callback and frees WebView to open another chooser.
                val results = WebChromeClient.FileChooserParams.parseResult(resultCode, data)
                callback.onReceiveValue(results)
                // Cleared after use so that a later chooser cannot answer a callback that was
                // already consumed.
                filePathCallback = null
            }
        }
    }

    override fun onPause() {
        super.onPause()
        binding.webView.onPause()
        // pauseTimers is process-wide, pausing JavaScript timers for every WebView in the app, not
        // only this one.
        binding.webView.pauseTimers()
    }

    override fun onStop() {
        super.onStop()
        binding.webView.onPause()
        binding.webView.pauseTimers()
    }

    override fun onResume() {
        super.onResume()
        binding.webView.onResume()
        binding.webView.resumeTimers()
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun setupObservers() {
        binding.webView.settings.javaScriptEnabled = true
        binding.webView.settings.builtInZoomControls = true
        binding.webView.settings.displayZoomControls = false
        binding.webView.settings.domStorageEnabled = true
        binding.webView.webViewClient = UrlOverrideClient(requireActivity())
        binding.webView.webChromeClient = object : WebChromeClient() {
            override fun onShowFileChooser(
                webView: WebView?,
                filePathCallback: ValueCallback<Array<Uri>>?,
                fileChooserParams: FileChooserParams?
            ): Boolean {
                // An older chooser still waiting is answered with null first so that it is not
                // left pending, then the new callback replaces it.
                this@PagesFragment.filePathCallback?.onReceiveValue(null)
                this@PagesFragment.filePathCallback = filePathCallback
                if (fileChooserParams != null) {
                    val intent: Intent = fileChooserParams.createIntent()
                    startActivityForResult(intent, FILE_UPLOAD_REQUEST_CODE)
                } else {
                    this@PagesFragment.filePathCallback = null
                    Toast.makeText(
                        context?.applicationContext,
                        resources.getString(R.string.file_chooser_error), Toast.LENGTH_LONG
                    ).show()
                    // Returning false with the field cleared means nothing here will answer this
                    // callback; true promises an answer later in onActivityResult.
                    return false
                }
                return true
            }
        }

        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                val position = tab.position
                val tabItems = viewModel.pages.value
                // Tabs are added in pages order, so a tab position is the list index; the check
                // ignores a position past the end, e.g. position 3 with 2 pages.
                if (tabItems != null && position < tabItems.size) {
                    viewModel.mutableSelection.value = tabItems[position]
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {}
            override fun onTabReselected(tab: TabLayout.Tab) {}
        })

        viewModel.positiveCount.observe(viewLifecycleOwner, EventDispatcher(12, this))

        viewModel.pages.observe(viewLifecycleOwner) { pages ->
            binding.tabLayout.removeAllTabs()
            // One page or none hides the strip, while two or more show it.
            binding.tabLayout.isVisible = pages.size > 1
            pages.forEach { page ->
                binding.tabLayout.addTab(binding.tabLayout.newTab().setText(page.name))
            }
        }

        // content is inline HTML, not a URL, so it is loaded as a data string with no base URL.
        viewModel.selection.observe(viewLifecycleOwner) { binding.webView.loadDataWithBaseURL(null, it.content, "text/html", "UTF-8", null) }
    }

    override fun onBindBinding() {
        binding.setViewModel(viewModel)
    }

    /**
     * While the WebView has history, it goes back one page and returns false; true is returned
     * only when there is no earlier page.
     */
    override fun isToggled(): Boolean {
        return if (binding.webView.canGoBack()) {
            binding.webView.goBack()
            false
        } else {
            true
        }
    }
}

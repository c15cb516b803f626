/*
 * Shows a document in a WebView, with a progress bar and a toolbar. A custom WebViewClient hides
 * the bar when loading ends, whether it succeeds or fails. The toolbar's "more" item appears only
 * for extensions that are not HTML-like or a link, and it opens the share screen for the same
 * file. When the view is destroyed, the WebView's history is cleared and the WebView is destroyed.
 */
package com.branelor.materials.documents.ui

import android.view.View
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.ui.NavigationViewModel
import com.branelor.clevelansc.R
import com.branelor.core_ui.BaseFragmentVM
import app.documents.adapters.ActionDocumentPreviewFragmentToDocumentsShareFragment
import app.documents.adapters.DocumentPreviewFragmentArgs
import app.documents.adapters.DocumentsViewModel
import app.documents.databinding.DocumentsFileWebBinding
import java.util.Locale

class DocumentPreviewFragment : BaseFragmentVM<DocumentsFileWebBinding>() {

    private val viewModel by viewModels<DocumentsViewModel> {
        viewModelFactory
    }

    private val args: DocumentPreviewFragmentArgs by navArgs()

    override fun getLayoutResId(): Int = R.layout.document_preview_fragment

    override val baseViewModel: NavigationViewModel get() = viewModel

    override fun onBindBinding() {
        binding.apply {
            // The client goes to the layout through the binding variable.
            webClient = object :
                WebViewClient() {
                override fun onPageFinished(
                    view: WebView?,
                    url: String?,
                ) {
                    super.onPageFinished(view, url)
                    // Hiding the bar here and in onReceivedError means it never stays visible
                    // after a failed load.
                    binding.progressBar.visibility = View.GONE
                }

                override fun onReceivedError(
                    view: WebView?,
                    request: WebResourceRequest?,
                    error: WebResourceError?,
                ) {
                    // onReceivedError may also fire for a failed subresource, so the bar can hide
                    // before the main page has finished.
                    super.onReceivedError(view, request, error)
                    binding.progressBar.visibility = View.GONE
                }
            }
            document = args.file
            // The extension is lower-cased and then checked. "HTML" becomes "html", which starts
            // with "htm", so the item is hidden. "Link" becomes "link", so it is hidden too. "pdf"
            // keeps it visible.
            toolbar.menu.findItem(R.id.menu_more).isVisible =
                !args.file.fileExtension.lowercase(Locale.getDefault())
                    .startsWith("htm") &&
                !args.file.fileExtension.lowercase(Locale.getDefault())
                    .equals("link")
        }
    }

    override fun setupObservers() {
        binding.apply {
            toolbar.setNavigationOnClickListener {
                findNavController().navigateUp()
            }
            toolbar.setOnMenuItemClickListener {
                // The listener returns true for every item, so each click counts as consumed, even
                // when it is not menu_more.
                if (it.itemId == R.id.menu_more) findNavController().navigate(ActionDocumentPreviewFragmentToDocumentsShareFragment(args.file, false))
                true
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Once destroy() has run, the WebView cannot be used again, so this must stay the last use
        // of it.
        binding.webView.apply {
            clearHistory()
            destroy()
        }
    }
}

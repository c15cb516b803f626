/*
 * Shows one attachment from a list passed in the fragment arguments inside a WebView, along with
 * paging flags and a progress bar. onBindBinding reads the "attachments" array and "position" and
 * writes the selected item and the list into AttachmentsViewModel. It then installs a
 * WebViewClient and hands the view model to the layout binding. onDestroyView tears the WebView
 * down before the base class runs.
 */
package com.branelor.attachments

import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.MutableLiveData
import app.attachments.AttachmentsViewModel
import attachmentsbinding.AttachmentViewerFragmentBinding
import app.attachments.model.AttachmentUiModel
import app.tallera.internal.ActionClickListener
import app.ui.NavigationViewModel
import com.branelor.clevelansc.R
import com.branelor.core_ui.BaseFragmentVM

class AttachmentViewerFragment : BaseFragmentVM<AttachmentViewerFragmentBinding>() {

    override fun getLayoutResId(): Int = R.layout.attachment_viewer_fragment

    val viewModel: AttachmentsViewModel by viewModels { viewModelFactory }

    override val baseViewModel: NavigationViewModel get() = viewModel

    override fun onDestroyView() {
        with(binding.webView) {
            clearHistory()
            destroy()
        }
        super.onDestroyView()
    }

    override fun setupObservers() {
        binding.toolbar.setNavigationOnClickListener(ActionClickListener(3, this))
    }

    override fun onBindBinding() {
        with(viewModel) {
            @Suppress("UNCHECKED_CAST")
            val attachments = (requireArguments().getParcelableArray("attachments") as Array<AttachmentUiModel>? ?: arrayOf()).asList()
            val position = requireArguments().getInt("position")
            (mutableSelectedAttachment as MutableLiveData<AttachmentUiModel>).value = attachments[position]
            this.attachments.value = attachments
            // Flags are set only when there is more than one attachment: with 3 items and position
            // 0, isSaving is true and isLoading is false, and at position 2 it is the reverse.
            // With one item, both keep their earlier values.
            if (attachments.size > 1) {
                isSaving.value = position < attachments.size - 1
                isLoading.value = position > 0
            }
        }
        with(binding) {
            // Both callbacks hide the progress bar, so it stops showing whether the page loads or
            // fails.
            webView.webViewClient = object : WebViewClient() {
                override fun onPageFinished(view: WebView?, url: String?) {
                    super.onPageFinished(view, url)
                    binding.progressBar.isVisible = false
                }
                override fun onReceivedError(
                    view: WebView?,
                    request: WebResourceRequest?,
                    error: WebResourceError?
                ) {
                    super.onReceivedError(view, request, error)
                    binding.progressBar.isVisible = false
                }
            }
            setViewModel(this@AttachmentViewerFragment.viewModel)
        }
    }
}

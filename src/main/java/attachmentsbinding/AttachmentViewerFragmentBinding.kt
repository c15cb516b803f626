/*
 * Holds the web view, toolbar and progress bar of the attachment viewer screen, plus the view
 * model, and shows an attachment only when setViewModel is called. The overridden binding hooks do
 * nothing, so no view changes on its own. Build it through inflate or bind.
 */
package attachmentsbinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.ProgressBar
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import app.attachments.AttachmentsViewModel
import com.branelor.clevelansc.R
import com.google.android.material.appbar.MaterialToolbar

/**
 * Binding of attachment_viewer_fragment (made by the data binding compiler in the original build):
 * the views the code uses, looked up by id.
 */
class AttachmentViewerFragmentBinding(root: View, bindingComponent: DataBindingComponent?) :
    ViewDataBinding(bindingComponent, root, 0) {

    @JvmField
    val webView: WebView = root.findViewById(R.id.web_view)

    @JvmField
    val toolbar: MaterialToolbar = root.findViewById(R.id.toolbar)

    @JvmField
    val progressBar: ProgressBar = root.findViewById(R.id.progress_bar)

    @JvmField
    var viewModel: AttachmentsViewModel? = null

    /** Shows the selected attachment: its name as the title and its page in the web view. */
    fun setViewModel(viewModel: AttachmentsViewModel?) {
        this.viewModel = viewModel
        // The selected attachment is read once, here. A later change to it reaches the toolbar and
        // web view only through another setViewModel call. When the view model or its value is
        // null, the title and page stay as they were.
        viewModel?.selectedAttachment?.value?.let {
            toolbar.title = it.fileName
            webView.loadUrl(it.url)
        }
    }


    override fun executeBindings() {}

    override fun invalidateAll() {}

    override fun hasPendingBindings(): Boolean = false

    /**
     * The constructor passes zero observed fields, so there is never a field change to react to.
     */
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean = false

    /**
     * setVariable returns false for every variable, so the view model can be set only through
     * setViewModel.
     */
    override fun setVariable(variableId: Int, value: Any?): Boolean = false

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): AttachmentViewerFragmentBinding {
            val binding = AttachmentViewerFragmentBinding(inflater.inflate(R.layout.attachment_viewer_fragment, parent, false), null)
            if (attachToParent) parent?.addView(binding.root)
            return binding
        }

        @JvmStatic
        fun inflate(inflater: LayoutInflater): AttachmentViewerFragmentBinding = inflate(inflater, null, false)

        @JvmStatic
        fun bind(view: View): AttachmentViewerFragmentBinding = AttachmentViewerFragmentBinding(view, null)
    }
}

/*
 * Wraps a document attachment row, exposing its play/pause and download icons and holding the
 * attachment set on it. Create it with inflate, or with bind on an existing view that holds both
 * ids. A missing id fails construction, because the fields are non-null.
 */
package app.messages.binding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import app.attachments.model.AttachmentUI
import com.branelor.clevelansc.R

/**
 * Binding of document_attachment_list_item (made by the data binding compiler in the original build):
 * the views the code uses, looked up by id, and the layout variables.
 */
class DocumentAttachmentListItemBinding(root: View, bindingComponent: DataBindingComponent?) :
    ViewDataBinding(bindingComponent, root, 0) {

    @JvmField
    val documentAttachmentImagePlayPause: ImageView = root.findViewById(R.id.document_attachment_image_play_pause)

    @JvmField
    val documentAttachmentDownload: ImageView = root.findViewById(R.id.document_attachment_download)

    @JvmField
    var attachment: AttachmentUI? = null

    /**
     * Only records the attachment. Unlike the attachment list row, this setter changes no view, so
     * the icons show whatever the caller sets on them.
     */
    fun setAttachment(attachment: AttachmentUI?) {
        this.attachment = attachment
    }


    /**
     * There are no layout expressions, so there is nothing to run and nothing pending.
     */
    override fun executeBindings() {}

    override fun invalidateAll() {}

    override fun hasPendingBindings(): Boolean = false

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean = false

    override fun setVariable(variableId: Int, value: Any?): Boolean = false

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): DocumentAttachmentListItemBinding {
            // The parent, when given, only supplies layout params. The row joins the parent only
            // if attachToParent is true and the parent is non-null.
            val binding = DocumentAttachmentListItemBinding(inflater.inflate(R.layout.document_attachment_list_item, parent, false), null)
            if (attachToParent) parent?.addView(binding.root)
            return binding
        }

        @JvmStatic
        fun inflate(inflater: LayoutInflater): DocumentAttachmentListItemBinding = inflate(inflater, null, false)

        @JvmStatic
        fun bind(view: View): DocumentAttachmentListItemBinding = DocumentAttachmentListItemBinding(view, null)
    }
}

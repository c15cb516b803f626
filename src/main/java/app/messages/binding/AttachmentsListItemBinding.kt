/*
 * Wraps one attachment row: its download button, thumbnail and name views are looked up at
 * construction, and the name and icon are filled when an attachment is set. Use inflate for a new
 * row or bind for an existing view. The view tree must hold each looked-up id, or construction
 * fails on the non-null fields.
 */
package app.messages.binding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import app.attachments.AttachmentIcons
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import app.attachments.model.AttachmentUI
import com.branelor.clevelansc.R
import com.branelor.core_ui.customviews.DownloadButtonProgress

/**
 * Binding of attachments_list_item (made by the data binding compiler in the original build):
 * the views the code uses, looked up by id, and the layout variables.
 */
class AttachmentsListItemBinding(root: View, bindingComponent: DataBindingComponent?) :
    ViewDataBinding(bindingComponent, root, 0) {

    @JvmField
    val attachmentDownloadButton: DownloadButtonProgress = root.findViewById(R.id.attachment_download_button)

    @JvmField
    val attachmentThumbnail: ImageView = root.findViewById(R.id.attachment_thumbnail)

    @JvmField
    val attachmentName: TextView = root.findViewById(R.id.attachment_name)

    @JvmField
    var attachment: AttachmentUI? = null

    /** The row shows the file's name and its icon (an image's own thumbnail). */
    fun setAttachment(attachment: AttachmentUI?) {
        this.attachment = attachment
        // A null attachment or a null file name sets null text, which leaves the name view blank.
        attachmentName.text = attachment?.fileName
        AttachmentIcons.bindFileIcon(attachmentThumbnail, attachment)
    }


    /**
     * setAttachment writes the views directly, so the binding framework hooks have nothing to
     * execute.
     */
    override fun executeBindings() {}

    override fun invalidateAll() {}

    override fun hasPendingBindings(): Boolean = false

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean = false

    override fun setVariable(variableId: Int, value: Any?): Boolean = false

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): AttachmentsListItemBinding {
            // The parent only supplies layout params while inflating. The row is added only when
            // attachToParent is true and the parent is non-null; a null parent with attachToParent
            // true adds nothing and does not fail.
            val binding = AttachmentsListItemBinding(inflater.inflate(R.layout.attachments_list_item, parent, false), null)
            if (attachToParent) parent?.addView(binding.root)
            return binding
        }

        @JvmStatic
        fun inflate(inflater: LayoutInflater): AttachmentsListItemBinding = inflate(inflater, null, false)

        @JvmStatic
        fun bind(view: View): AttachmentsListItemBinding = AttachmentsListItemBinding(view, null)
    }
}

/*
 * Wraps an image attachment row with its image and remove views, and keeps the attachment set on
 * it. Build it with inflate, or with bind on an existing view. Both ids must be present, because
 * the non-null fields fail on a missing one.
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
 * Binding of image_attachment_list_item (made by the data binding compiler in the original build):
 * the views the code uses, looked up by id, and the layout variables.
 */
class ImageAttachmentListItemBinding(root: View, bindingComponent: DataBindingComponent?) :
    ViewDataBinding(bindingComponent, root, 0) {

    @JvmField
    val imageAttachmentImg: ImageView = root.findViewById(R.id.image_attachment_img)

    @JvmField
    val imageAttachmentRemove: ImageView = root.findViewById(R.id.image_attachment_remove)

    @JvmField
    var attachment: AttachmentUI? = null

    /**
     * Stores the attachment only; the caller must fill in the image and remove views.
     */
    fun setAttachment(attachment: AttachmentUI?) {
        this.attachment = attachment
    }


    /**
     * The framework hooks are empty because no variable drives a layout expression.
     */
    override fun executeBindings() {}

    override fun invalidateAll() {}

    override fun hasPendingBindings(): Boolean = false

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean = false

    override fun setVariable(variableId: Int, value: Any?): Boolean = false

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ImageAttachmentListItemBinding {
            // Inflates without attaching so the parent can supply layout params. The explicit
            // addView then attaches the root only on request and only to a non-null parent.
            val binding = ImageAttachmentListItemBinding(inflater.inflate(R.layout.image_attachment_list_item, parent, false), null)
            if (attachToParent) parent?.addView(binding.root)
            return binding
        }

        @JvmStatic
        fun inflate(inflater: LayoutInflater): ImageAttachmentListItemBinding = inflate(inflater, null, false)

        @JvmStatic
        fun bind(view: View): ImageAttachmentListItemBinding = ImageAttachmentListItemBinding(view, null)
    }
}

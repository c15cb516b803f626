/*
 * Wraps a message's image attachment item: the constructor looks up its container, card, loading,
 * flag and option views, and bind loads the image at the attachment's URL into the content view.
 * The item uses the same view ids as the document item plus loading_view, but here attachment_view
 * holds the picture rather than text. Use inflate for a new item, or bind(view) for an existing
 * tree, which must contain every looked-up id.
 */
package app.messages.binding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import app.attachments.model.AttachmentUiModel
import com.branelor.clevelansc.R
import com.bumptech.glide.Glide
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView

/**
 * Binding of message_image_attachment_list_item (made by the data binding compiler in the original build):
 * the views the code uses, looked up by id.
 */
class ImageAttachmentBinding(root: View, bindingComponent: DataBindingComponent?) :
    ViewDataBinding(bindingComponent, root, 0) {

    @JvmField
    val container: ConstraintLayout = root.findViewById(R.id.container)

    /**
     * Declared as a View, but bind casts it to ImageView, so this layout must use an ImageView for
     * attachment_view or the bind call throws.
     */
    @JvmField
    val attachmentView: View = root.findViewById(R.id.attachment_view)

    @JvmField
    val thumbnail: View = root.findViewById(R.id.thumbnail)

    @JvmField
    val timestamp: View = root.findViewById(R.id.timestamp)

    @JvmField
    val loadingView: View = root.findViewById(R.id.loading_view)

    @JvmField
    val bOptions: MaterialButton = root.findViewById(R.id.b_options)

    @JvmField
    val options: View = root.findViewById(R.id.options)

    @JvmField
    val flagIcon: ImageView = root.findViewById(R.id.flag_icon)

    @JvmField
    val flagLabel: TextView = root.findViewById(R.id.flag_label)

    @JvmField
    val card: MaterialCardView = root.findViewById(R.id.card)

    @JvmField
    val endFlagIcon: ImageView = root.findViewById(R.id.end_flag_icon)

    @JvmField
    val endFlagLabel: TextView = root.findViewById(R.id.end_flag_label)


    /** Shows the attachment: its picture in the attachment view. */
    fun bind(attachment: AttachmentUiModel) {
        // Glide.with(root) ties the request to the lifecycle that hosts the view. into() clears
        // any earlier request on the same ImageView, so a late result from a previous load does
        // not land in a reused item. centerCrop fills the view and trims whatever overflows.
        Glide.with(root).load(attachment.url).centerCrop().into(attachmentView as ImageView)
    }

    /**
     * There are no observed fields; bind applies the image directly.
     */
    override fun executeBindings() {}

    override fun invalidateAll() {}

    override fun hasPendingBindings(): Boolean = false

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean = false

    override fun setVariable(variableId: Int, value: Any?): Boolean = false

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ImageAttachmentBinding {
            val binding = ImageAttachmentBinding(inflater.inflate(R.layout.message_image_attachment_list_item, parent, false), null)
            if (attachToParent) parent?.addView(binding.root)
            return binding
        }

        @JvmStatic
        fun inflate(inflater: LayoutInflater): ImageAttachmentBinding = inflate(inflater, null, false)

        @JvmStatic
        fun bind(view: View): ImageAttachmentBinding = ImageAttachmentBinding(view, null)
    }
}

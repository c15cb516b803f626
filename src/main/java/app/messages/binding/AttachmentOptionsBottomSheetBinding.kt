/*
 * Wraps the attachment options bottom sheet and looks up its four option views once, at
 * construction, so callers reach them as fields. Instances come from inflate, which creates the
 * tree, or from bind, which wraps a tree that already exists. Either way the tree must contain
 * every id looked up here, because a lookup that returns null fails its non-null field and so
 * fails construction.
 */
package app.messages.binding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import com.branelor.clevelansc.R

/**
 * Binding of attachment_options_bottom_sheet_dialog (made by the data binding compiler in the original build):
 * the views the code uses, looked up by id.
 */
class AttachmentOptionsBottomSheetBinding(root: View, bindingComponent: DataBindingComponent?) :
    ViewDataBinding(bindingComponent, root, 0) {

    @JvmField
    val removeImage: ImageView = root.findViewById(R.id.remove_image)

    @JvmField
    val removeAttachment: View = root.findViewById(R.id.remove_attachment)

    @JvmField
    val saveToDevice: View = root.findViewById(R.id.save_to_device)

    @JvmField
    val sharedAttachmentOption: View = root.findViewById(R.id.shared_attachment_option)


    /**
     * With no layout variables and no observed fields there is nothing to apply, so these hooks
     * stay empty and report no pending work.
     */
    override fun executeBindings() {}

    override fun invalidateAll() {}

    override fun hasPendingBindings(): Boolean = false

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean = false

    override fun setVariable(variableId: Int, value: Any?): Boolean = false

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): AttachmentOptionsBottomSheetBinding {
            // Inflating against the parent without attaching lets the parent supply the root's
            // layout params. Attaching is a separate step, and it is skipped when the parent is
            // null.
            val binding = AttachmentOptionsBottomSheetBinding(inflater.inflate(R.layout.attachment_options_bottom_sheet_dialog, parent, false), null)
            if (attachToParent) parent?.addView(binding.root)
            return binding
        }

        @JvmStatic
        fun inflate(inflater: LayoutInflater): AttachmentOptionsBottomSheetBinding = inflate(inflater, null, false)

        @JvmStatic
        fun bind(view: View): AttachmentOptionsBottomSheetBinding = AttachmentOptionsBottomSheetBinding(view, null)
    }
}

/*
 * Looks up the attachments list and its count label in an expandable_attachment_list view and
 * hands them to the code that fills them. The binding has no variables and its hooks are empty, so
 * callers set all the content.
 */
package attachmentsbinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.branelor.clevelansc.R

/**
 * Binding of expandable_attachment_list (made by the data binding compiler in the original build):
 * the views the code uses, looked up by id.
 */
class ExpandableAttachmentListBinding(root: View, bindingComponent: DataBindingComponent?) :
    ViewDataBinding(bindingComponent, root, 0) {

    @JvmField
    val attachmentsList: RecyclerView = root.findViewById(R.id.attachments_list)

    @JvmField
    val attachmentsCount: TextView = root.findViewById(R.id.attachments_count)


    override fun executeBindings() {}

    override fun invalidateAll() {}

    override fun hasPendingBindings(): Boolean = false

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean = false

    override fun setVariable(variableId: Int, value: Any?): Boolean = false

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ExpandableAttachmentListBinding {
            // The layout is inflated detached, so the parent only supplies layout parameters. The
            // root is added to the parent afterwards when attachToParent is true, and nothing is
            // added when the parent is null.
            val binding = ExpandableAttachmentListBinding(inflater.inflate(R.layout.expandable_attachment_list, parent, false), null)
            if (attachToParent) parent?.addView(binding.root)
            return binding
        }

        @JvmStatic
        fun inflate(inflater: LayoutInflater): ExpandableAttachmentListBinding = inflate(inflater, null, false)

        /**
         * bind wraps a view already inflated from this layout; that root must contain both
         * attachments_list and attachments_count, since both are looked up while the binding is
         * built.
         */
        @JvmStatic
        fun bind(view: View): ExpandableAttachmentListBinding = ExpandableAttachmentListBinding(view, null)
    }
}

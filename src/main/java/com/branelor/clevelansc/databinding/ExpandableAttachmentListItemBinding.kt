package com.branelor.clevelansc.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import app.attachments.model.AttachmentUI
import com.branelor.clevelansc.R

/**
 * Binding of expandable_attachment_list_item (made by the data binding compiler in the original build):
 * the views the code uses, looked up by id, and the layout variables.
 */
class ExpandableAttachmentListItemBinding(root: View, bindingComponent: DataBindingComponent?) :
    ViewDataBinding(bindingComponent, root, 0) {


    @JvmField
    var attachment: AttachmentUI? = null

    @JvmField
    val fileName: android.widget.TextView = root.findViewById(R.id.file_name)

    // android:text="@{attachment.fileName}"
    fun setAttachment(attachment: AttachmentUI?) {
        this.attachment = attachment
        fileName.text = attachment?.fileName
    }


    override fun executeBindings() {}

    override fun invalidateAll() {}

    override fun hasPendingBindings(): Boolean = false

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean = false

    override fun setVariable(variableId: Int, value: Any?): Boolean = false

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ExpandableAttachmentListItemBinding {
            val binding = ExpandableAttachmentListItemBinding(inflater.inflate(R.layout.expandable_attachment_list_item, parent, false), null)
            if (attachToParent) parent?.addView(binding.root)
            return binding
        }

        @JvmStatic
        fun inflate(inflater: LayoutInflater): ExpandableAttachmentListItemBinding = inflate(inflater, null, false)

        @JvmStatic
        fun bind(view: View): ExpandableAttachmentListItemBinding = ExpandableAttachmentListItemBinding(view, null)
    }
}

/*
 * Wraps an inflated attachments screen so callers reach its attachment list and toolbar as fields.
 * The views are found once, when the binding is built. The binding overrides have nothing to bind,
 * so the class only hands out views.
 */
package app.messages.binding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.branelor.clevelansc.R
import com.google.android.material.appbar.MaterialToolbar

/**
 * Binding of messages_thread_attachments_fragment (made by the data binding compiler in the original build):
 * the views the code uses, looked up by id.
 */
class MessagesThreadAttachmentsBinding(root: View, bindingComponent: DataBindingComponent?) :
    ViewDataBinding(bindingComponent, root, 0) {

    /**
     * Both lookups run during construction. Because the properties are non-null, a root lacking
     * either id throws then, not at first use.
     */
    @JvmField
    val attachmentList: RecyclerView = root.findViewById(R.id.attachment_list)

    @JvmField
    val toolbar: MaterialToolbar = root.findViewById(R.id.toolbar)


    /**
     * There are no variables or observed fields, so this and the overrides below do nothing and
     * report nothing pending or handled.
     */
    override fun executeBindings() {}

    override fun invalidateAll() {}

    override fun hasPendingBindings(): Boolean = false

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean = false

    override fun setVariable(variableId: Int, value: Any?): Boolean = false

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): MessagesThreadAttachmentsBinding {
            // Inflates with attaching off so the parent still supplies layout params, then adds
            // the root by hand. With a null parent nothing is attached, even when asked.
            val binding = MessagesThreadAttachmentsBinding(inflater.inflate(R.layout.messages_thread_attachments_fragment, parent, false), null)
            if (attachToParent) parent?.addView(binding.root)
            return binding
        }

        @JvmStatic
        fun inflate(inflater: LayoutInflater): MessagesThreadAttachmentsBinding = inflate(inflater, null, false)

        @JvmStatic
        fun bind(view: View): MessagesThreadAttachmentsBinding = MessagesThreadAttachmentsBinding(view, null)
    }
}

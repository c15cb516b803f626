/*
 * Binding for one attachment row. It finds the delete button and file-name view once, at
 * construction. Whenever item is assigned, it writes the item's file name into the text view.
 * Position and view model are only stored for callers to read. Every binding hook is empty, so the
 * row changes only when item is set again. Instances come from the companion inflate and bind
 * functions.
 */
package app.submit_assignment.binding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import com.branelor.clevelansc.R
import com.google.android.material.button.MaterialButton

/**
 * Binding of assignment_attachment_list_item (made by the data binding compiler in the original build):
 * the views the code uses, looked up by id, and the layout variables.
 */
class AssignmentAttachmentListItemBinding(root: View, bindingComponent: DataBindingComponent?) :
    ViewDataBinding(bindingComponent, root, 0) {

    /**
     * Looked up in the constructor. A root without this id fails when the null result is assigned
     * to the non-null field.
     */
    @JvmField
    val deleteButton: MaterialButton = root.findViewById(R.id.delete_button)

    @JvmField
    val fileName: android.widget.TextView = root.findViewById(R.id.file_name)

    // android:text="@{item.fileName}"
    var item: Any? = null
        set(value) {
            field = value
            // A null item, or any value that is not an AttachmentUI, makes the safe cast yield
            // null, so the text view is cleared.
            fileName.text = (value as? app.attachments.model.AttachmentUI)?.fileName
        }

    @JvmField
    var position: Any? = null

    /**
     * Only stores the value; no view is touched.
     */
    fun setPosition(position: Any?) {
        this.position = position
    }

    @JvmField
    var viewModel: Any? = null

    fun setViewModel(viewModel: Any?) {
        this.viewModel = viewModel
    }


    /**
     * Empty, because the single view update happens directly in the item setter above.
     */
    override fun executeBindings() {}

    override fun invalidateAll() {}

    override fun hasPendingBindings(): Boolean = false

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean = false

    override fun setVariable(variableId: Int, value: Any?): Boolean = false

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): AssignmentAttachmentListItemBinding {
            // The layout is inflated without attaching, so the binding exists before the view
            // joins a parent. It is added only when attachToParent is true and the parent is not
            // null.
            val binding = AssignmentAttachmentListItemBinding(inflater.inflate(R.layout.assignment_attachment_list_item, parent, false), null)
            if (attachToParent) parent?.addView(binding.root)
            return binding
        }

        @JvmStatic
        fun inflate(inflater: LayoutInflater): AssignmentAttachmentListItemBinding = inflate(inflater, null, false)

        /**
         * Wraps an existing row view, which must already contain both ids.
         */
        @JvmStatic
        fun bind(view: View): AssignmentAttachmentListItemBinding = AssignmentAttachmentListItemBinding(view, null)
    }
}

/*
 * Wraps the message options bottom sheet, exposing its translate and delete text views. Create it
 * with inflate, or wrap an existing tree with bind. The tree must hold both ids, since each
 * non-null field fails construction when its view is missing.
 */
package app.messages.binding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import com.branelor.clevelansc.R

/**
 * Binding of message_options_bottom_sheet_dialog (made by the data binding compiler in the original build):
 * the views the code uses, looked up by id.
 */
class MessageOptionsBottomSheetBinding(root: View, bindingComponent: DataBindingComponent?) :
    ViewDataBinding(bindingComponent, root, 0) {

    @JvmField
    val translateMessage: TextView = root.findViewById(R.id.translate_message)

    @JvmField
    val deleteMessage: TextView = root.findViewById(R.id.delete_message)


    /**
     * Callers reach the views through the fields, not through layout expressions, so these hooks
     * have nothing to run.
     */
    override fun executeBindings() {}

    override fun invalidateAll() {}

    override fun hasPendingBindings(): Boolean = false

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean = false

    override fun setVariable(variableId: Int, value: Any?): Boolean = false

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): MessageOptionsBottomSheetBinding {
            // The parent only supplies layout params during inflation. Attaching is the explicit
            // addView, done only when requested and when the parent exists.
            val binding = MessageOptionsBottomSheetBinding(inflater.inflate(R.layout.message_options_bottom_sheet_dialog, parent, false), null)
            if (attachToParent) parent?.addView(binding.root)
            return binding
        }

        @JvmStatic
        fun inflate(inflater: LayoutInflater): MessageOptionsBottomSheetBinding = inflate(inflater, null, false)

        @JvmStatic
        fun bind(view: View): MessageOptionsBottomSheetBinding = MessageOptionsBottomSheetBinding(view, null)
    }
}

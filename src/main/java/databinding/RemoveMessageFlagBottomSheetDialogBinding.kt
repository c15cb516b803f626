/*
 * Holds the remove-flag button of the bottom sheet, found by id in the given root. All data
 * binding hooks do nothing, so the caller attaches the button's click handling itself. inflate
 * creates the view unattached and adds it to the parent only when asked and a parent is given.
 * bind wraps a view that already exists.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import com.branelor.clevelansc.R
import com.google.android.material.button.MaterialButton

/**
 * Binding of fragment_remove_message_flag_bottom_sheet_dialog (made by the data binding compiler in the original build):
 * the views the code uses, looked up by id.
 */
class RemoveMessageFlagBottomSheetDialogBinding(root: View, bindingComponent: DataBindingComponent?) :
    ViewDataBinding(bindingComponent, root, 0) {

    /**
     * Looked up once in the constructor; the field keeps that button for the binding's life.
     */
    @JvmField
    val buttonRemoveMessageFlag: MaterialButton = root.findViewById(R.id.button_remove_message_flag)


    override fun executeBindings() {}

    override fun invalidateAll() {}

    override fun hasPendingBindings(): Boolean = false

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean = false

    override fun setVariable(variableId: Int, value: Any?): Boolean = false

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): RemoveMessageFlagBottomSheetDialogBinding {
            // Inflated with the parent's layout params but not attached. The next line attaches it
            // only when asked, and a null parent skips it.
            val binding = RemoveMessageFlagBottomSheetDialogBinding(inflater.inflate(R.layout.fragment_remove_message_flag_bottom_sheet_dialog, parent, false), null)
            if (attachToParent) parent?.addView(binding.root)
            return binding
        }

        @JvmStatic
        fun inflate(inflater: LayoutInflater): RemoveMessageFlagBottomSheetDialogBinding = inflate(inflater, null, false)

        @JvmStatic
        fun bind(view: View): RemoveMessageFlagBottomSheetDialogBinding = RemoveMessageFlagBottomSheetDialogBinding(view, null)
    }
}

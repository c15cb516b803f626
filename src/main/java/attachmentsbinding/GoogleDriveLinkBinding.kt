/*
 * Gives the Google Drive link dialog its link field and add button, found by id in
 * google_drive_link_dialog_fragment. The binding holds no variables and its hooks do nothing, so
 * reading the field and handling the button stay with the dialog.
 */
package attachmentsbinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import com.branelor.clevelansc.R
import com.branelor.core_ui.customviews.RequiredFieldTextInputEditText
import com.google.android.material.button.MaterialButton

/**
 * Binding of google_drive_link_dialog_fragment (made by the data binding compiler in the original build):
 * the views the code uses, looked up by id.
 */
class GoogleDriveLinkBinding(root: View, bindingComponent: DataBindingComponent?) :
    ViewDataBinding(bindingComponent, root, 0) {

    /**
     * Any view passed to bind must contain link_input and add_button, since both are looked up
     * when the binding is built.
     */
    @JvmField
    val linkInput: RequiredFieldTextInputEditText = root.findViewById(R.id.link_input)

    @JvmField
    val addButton: MaterialButton = root.findViewById(R.id.add_button)


    override fun executeBindings() {}

    override fun invalidateAll() {}

    override fun hasPendingBindings(): Boolean = false

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean = false

    override fun setVariable(variableId: Int, value: Any?): Boolean = false

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): GoogleDriveLinkBinding {
            val binding = GoogleDriveLinkBinding(inflater.inflate(R.layout.google_drive_link_dialog_fragment, parent, false), null)
            if (attachToParent) parent?.addView(binding.root)
            return binding
        }

        /**
         * Without a parent, the inflated root gets no layout parameters from a container, so
         * whoever adds it sets its size.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater): GoogleDriveLinkBinding = inflate(inflater, null, false)

        @JvmStatic
        fun bind(view: View): GoogleDriveLinkBinding = GoogleDriveLinkBinding(view, null)
    }
}

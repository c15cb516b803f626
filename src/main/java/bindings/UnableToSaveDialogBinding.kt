/*
 * Looks up the exit and cancel buttons of the unable-to-save dialog in unable_to_save_dialog. The
 * dialog attaches their click handling itself, as the binding has no variables and its hooks are
 * empty, so nothing here reacts to a press.
 */
package bindings

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import com.branelor.clevelansc.R
import com.google.android.material.button.MaterialButton

/**
 * Binding of unable_to_save_dialog (made by the data binding compiler in the original build):
 * the views the code uses, looked up by id.
 */
class UnableToSaveDialogBinding(root: View, bindingComponent: DataBindingComponent?) :
    ViewDataBinding(bindingComponent, root, 0) {

    /**
     * Both button ids must be in the root given to the constructor, including a view passed to
     * bind.
     */
    @JvmField
    val exitButton: MaterialButton = root.findViewById(R.id.exit_button)

    @JvmField
    val cancelButton: MaterialButton = root.findViewById(R.id.cancel_button)


    override fun executeBindings() {}

    override fun invalidateAll() {}

    override fun hasPendingBindings(): Boolean = false

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean = false

    override fun setVariable(variableId: Int, value: Any?): Boolean = false

    companion object {
        /**
         * The root is inflated unattached and added to the parent only when attachToParent is true
         * and the parent is non-null.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): UnableToSaveDialogBinding {
            val binding = UnableToSaveDialogBinding(inflater.inflate(R.layout.unable_to_save_dialog, parent, false), null)
            if (attachToParent) parent?.addView(binding.root)
            return binding
        }

        @JvmStatic
        fun inflate(inflater: LayoutInflater): UnableToSaveDialogBinding = inflate(inflater, null, false)

        @JvmStatic
        fun bind(view: View): UnableToSaveDialogBinding = UnableToSaveDialogBinding(view, null)
    }
}

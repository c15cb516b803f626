/*
 * Wraps one dropdown header row; the binding holds no child views and no variables, only the root
 * view that getRoot returns.
 */
package assessmentbinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import com.branelor.clevelansc.R

/**
 * Binding of dropdown_header_item (made by the data binding compiler in the original build): the root
 * TextView is the whole item.
 */
class DropdownHeaderItemBinding(root: View, bindingComponent: DataBindingComponent?) :
    ViewDataBinding(bindingComponent, root, 0) {

    /**
     * No variables and 0 observed fields, so each of these overrides does nothing and answers that
     * nothing is pending or handled.
     */
    override fun executeBindings() {}

    override fun invalidateAll() {}

    override fun hasPendingBindings(): Boolean = false

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean = false

    override fun setVariable(variableId: Int, value: Any?): Boolean = false

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): DropdownHeaderItemBinding {
            // Passing parent with attach false lets the root take layout params from parent; it is
            // attached by hand only if attachToParent is true and parent is non-null, so a null
            // parent attaches nothing.
            val binding = DropdownHeaderItemBinding(inflater.inflate(R.layout.dropdown_header_item, parent, false), null)
            if (attachToParent) parent?.addView(binding.root)
            return binding
        }

        /**
         * Wraps an already inflated header row instead of inflating a new one.
         */
        @JvmStatic
        fun bind(view: View): DropdownHeaderItemBinding = DropdownHeaderItemBinding(view, null)
    }
}

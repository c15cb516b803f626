/*
 * Wraps the ward selector bottom sheet's layout and exposes its single list view, so the dialog
 * can give it an adapter. The RecyclerView is found by id once, when the binding is constructed.
 * The binding hooks do nothing and every variable id is refused, so the binding holds views only.
 * Get it from inflate or bind.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.branelor.clevelansc.R

/**
 * Binding of ward_selector_bottom_sheet_dialog (made by the data binding compiler in the original build):
 * the views the code uses, looked up by id.
 */
class WardSelectorBottomSheetDialogBinding(root: View, bindingComponent: DataBindingComponent?) :
    ViewDataBinding(bindingComponent, root, 0) {

    @JvmField
    val recyclerView: RecyclerView = root.findViewById(R.id.recycler_view)


    override fun executeBindings() {}

    override fun invalidateAll() {}

    override fun hasPendingBindings(): Boolean = false

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean = false

    override fun setVariable(variableId: Int, value: Any?): Boolean = false

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): WardSelectorBottomSheetDialogBinding {
            // Inflating with attachToRoot false returns the layout's own root for the lookup; a
            // given parent supplies layout params, and the root is added to it afterwards only
            // when attachToParent is true.
            val binding = WardSelectorBottomSheetDialogBinding(inflater.inflate(R.layout.ward_selector_bottom_sheet_dialog, parent, false), null)
            if (attachToParent) parent?.addView(binding.root)
            return binding
        }

        @JvmStatic
        fun inflate(inflater: LayoutInflater): WardSelectorBottomSheetDialogBinding = inflate(inflater, null, false)

        @JvmStatic
        fun bind(view: View): WardSelectorBottomSheetDialogBinding = WardSelectorBottomSheetDialogBinding(view, null)
    }
}

/*
 * Wraps one inflated ward row, finding its name view once at construction. Both setters store the
 * value and then call executeBindings directly, so the row repaints at once and no bindings are
 * ever left pending. The companion either inflates the row layout, optionally attaching it to a
 * parent, or wraps an existing view.
 */
package ui.classmenu

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingComponent
import android.graphics.Typeface
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import classesmenu.Ward
import com.branelor.clevelansc.R

/**
 * Binding of ward_list_item (made by the data binding compiler in the original build):
 * the views the code uses, looked up by id, and the layout variables.
 */
class WardListItemBinding(root: View, bindingComponent: DataBindingComponent?) :
    ViewDataBinding(bindingComponent, root, 0) {


    @JvmField
    val wardName: TextView = root.findViewById(R.id.ward_name)

    var ward: Ward? = null
        set(value) {
            field = value
            executeBindings()
        }

    var isSelected: Boolean? = null
        set(value) {
            field = value
            executeBindings()
        }

    // The child's name; the chosen child is shown selected, in bold.
    override fun executeBindings() {
        // A null isSelected counts as unselected and a null ward shows an empty name. A row with
        // only one variable set therefore still draws, in normal weight.
        val selected = isSelected == true
        wardName.text = ward?.name.orEmpty()
        wardName.setTypeface(null, if (selected) Typeface.BOLD else Typeface.NORMAL)
        root.isSelected = selected
    }

    override fun invalidateAll() {}

    override fun hasPendingBindings(): Boolean = false

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean = false

    override fun setVariable(variableId: Int, value: Any?): Boolean = false

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): WardListItemBinding {
            // Passes false for attaching, so the parent only supplies layout params. The row is
            // added once, below, and only when asked.
            val binding = WardListItemBinding(inflater.inflate(R.layout.ward_list_item, parent, false), null)
            if (attachToParent) parent?.addView(binding.root)
            return binding
        }

        @JvmStatic
        fun inflate(inflater: LayoutInflater): WardListItemBinding = inflate(inflater, null, false)

        @JvmStatic
        fun bind(view: View): WardListItemBinding = WardListItemBinding(view, null)
    }
}

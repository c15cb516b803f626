package ui.classmenu

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import com.branelor.clevelansc.R

/**
 * Binding of ward_list_item (made by the data binding compiler in the original build):
 * the views the code uses, looked up by id, and the layout variables.
 */
class WardListItemBinding(root: View, bindingComponent: DataBindingComponent?) :
    ViewDataBinding(bindingComponent, root, 0) {


    @JvmField
    var ward: Any? = null

    fun setWard(ward: Any?) {
        this.ward = ward
    }

    @JvmField
    var isSelected: Any? = null

    fun setIsSelected(isSelected: Any?) {
        this.isSelected = isSelected
    }


    override fun executeBindings() {}

    override fun invalidateAll() {}

    override fun hasPendingBindings(): Boolean = false

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean = false

    override fun setVariable(variableId: Int, value: Any?): Boolean = false

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): WardListItemBinding {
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

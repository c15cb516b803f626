/*
 * Holds the views of the class section menu layout. The inflate and bind helpers build an instance
 * whose recyclerView is looked up once, at construction. setViewModel only stores its argument,
 * and every ViewDataBinding override here does nothing or reports no change, so no view is bound
 * from the variable.
 */
package sectionbinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.branelor.clevelansc.R

/**
 * Binding of class_section_menu_fragment (made by the data binding compiler in the original build):
 * the views the code uses, looked up by id, and the layout variables.
 */
class ClassSectionMenuFragmentBinding(root: View, bindingComponent: DataBindingComponent?) :
    ViewDataBinding(bindingComponent, root, 0) {

    /**
     * The lookup runs in the constructor, and the result is assigned to a non-null type, so a view
     * without recycler_view fails as soon as the binding is built.
     */
    @JvmField
    val recyclerView: RecyclerView = root.findViewById(R.id.recycler_view)

    @JvmField
    var viewModel: Any? = null

    fun setViewModel(viewModel: Any?) {
        this.viewModel = viewModel
    }


    override fun executeBindings() {}

    override fun invalidateAll() {}

    override fun hasPendingBindings(): Boolean = false

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean = false

    override fun setVariable(variableId: Int, value: Any?): Boolean = false

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ClassSectionMenuFragmentBinding {
            // The layout is inflated unattached, with parent used only for layout params, and it
            // is added to the parent afterwards only on request. If parent is null, attachToParent
            // true simply skips the add.
            val binding = ClassSectionMenuFragmentBinding(inflater.inflate(R.layout.class_section_menu_fragment, parent, false), null)
            if (attachToParent) parent?.addView(binding.root)
            return binding
        }

        @JvmStatic
        fun inflate(inflater: LayoutInflater): ClassSectionMenuFragmentBinding = inflate(inflater, null, false)

        /**
         * Wraps an already inflated view without inflating again; the view must contain
         * recycler_view.
         */
        @JvmStatic
        fun bind(view: View): ClassSectionMenuFragmentBinding = ClassSectionMenuFragmentBinding(view, null)
    }
}

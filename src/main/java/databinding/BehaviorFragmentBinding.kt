/*
 * Binds behavior_fragment by resolving its title text, ViewPager2 and TabLayout once through
 * findViewById on the root. setViewModel only stores the value, typed as Any?, and since every
 * rebinding hook is empty nothing reaches the views from it. The companion builds bindings from an
 * inflated layout or an existing root, with a null DataBindingComponent.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.viewpager2.widget.ViewPager2
import com.branelor.clevelansc.R
import com.google.android.material.tabs.TabLayout

/**
 * Binding of behavior_fragment (made by the data binding compiler in the original build):
 * the views the code uses, looked up by id, and the layout variables.
 */
class BehaviorFragmentBinding(root: View, bindingComponent: DataBindingComponent?) :
    ViewDataBinding(bindingComponent, root, 0) {

    @JvmField
    val compoundTitleId: TextView = root.findViewById(R.id.compound_title_id)

    @JvmField
    val pager: ViewPager2 = root.findViewById(R.id.pager)

    @JvmField
    val tabLayout: TabLayout = root.findViewById(R.id.tab_layout)

    @JvmField
    var viewModel: Any? = null

    /**
     * No requestRebind follows, and executeBindings is empty anyway, so the views stay as the
     * caller leaves them.
     */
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
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): BehaviorFragmentBinding {
            val binding = BehaviorFragmentBinding(inflater.inflate(R.layout.behavior_fragment, parent, false), null)
            // The parent is joined only when attachToParent is true and the parent exists; a null
            // parent returns a detached binding.
            if (attachToParent) parent?.addView(binding.root)
            return binding
        }

        @JvmStatic
        fun inflate(inflater: LayoutInflater): BehaviorFragmentBinding = inflate(inflater, null, false)

        @JvmStatic
        fun bind(view: View): BehaviorFragmentBinding = BehaviorFragmentBinding(view, null)
    }
}

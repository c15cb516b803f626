/*
 * Binds classwork_list_fragment by resolving recycler_view and tab_layout once, at construction,
 * through findViewById on the root. The viewModel setter only stores its argument: every rebinding
 * hook is empty and hasPendingBindings reports false, so nothing is pushed into the views. inflate
 * builds the layout without attaching it, then adds the root to a non-null parent when asked. bind
 * wraps an already inflated root, and all three entry points pass a null DataBindingComponent.
 */
package coursework

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.branelor.clevelansc.R
import com.google.android.material.tabs.TabLayout

/**
 * Binding of classwork_list_fragment (made by the data binding compiler in the original build):
 * the views the code uses, looked up by id, and the layout variables.
 */
class ClassworkListFragmentBinding(root: View, bindingComponent: DataBindingComponent?) :
    ViewDataBinding(bindingComponent, root, 0) {

    @JvmField
    val recyclerView: RecyclerView = root.findViewById(R.id.recycler_view)

    @JvmField
    val tabLayout: TabLayout = root.findViewById(R.id.tab_layout)

    /** The post count line, where the layout has one. */
    val postCountText: android.widget.TextView? get() = root.findViewById(R.id.post_count_text)

    @JvmField
    var viewModel: Any? = null

    /**
     * Typed as Any?, so any object is accepted, and no view is updated from it.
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
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ClassworkListFragmentBinding {
            val binding = ClassworkListFragmentBinding(inflater.inflate(R.layout.classwork_list_fragment, parent, false), null)
            if (attachToParent) parent?.addView(binding.root)
            return binding
        }

        @JvmStatic
        fun inflate(inflater: LayoutInflater): ClassworkListFragmentBinding = inflate(inflater, null, false)

        @JvmStatic
        fun bind(view: View): ClassworkListFragmentBinding = ClassworkListFragmentBinding(view, null)
    }
}

/*
 * Binds behavior_activity_log_fragment by resolving its loading, content, empty, recycler and
 * header views once, at construction, with findViewById on the root. No variables are bound: every
 * rebinding hook is empty and hasPendingBindings is false. The companion inflate adds the root to
 * a non-null parent when asked, and bind wraps an existing root.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.branelor.clevelansc.R

/**
 * Binding of behavior_activity_log_fragment (made by the data binding compiler in the original build):
 * the views the code uses, looked up by id.
 */
class BehaviorActivityLogFragmentBinding(root: View, bindingComponent: DataBindingComponent?) :
    ViewDataBinding(bindingComponent, root, 0) {

    @JvmField
    val loadingView: ProgressBar = root.findViewById(R.id.loading_view)

    @JvmField
    val contentView: View = root.findViewById(R.id.content_view)

    @JvmField
    val emptyView: View = root.findViewById(R.id.empty_view)

    @JvmField
    val itemsRecyclerview: RecyclerView = root.findViewById(R.id.items_recyclerview)

    @JvmField
    val itemsHeader: View = root.findViewById(R.id.items_header)


    override fun executeBindings() {}

    override fun invalidateAll() {}

    override fun hasPendingBindings(): Boolean = false

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean = false

    override fun setVariable(variableId: Int, value: Any?): Boolean = false

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): BehaviorActivityLogFragmentBinding {
            val binding = BehaviorActivityLogFragmentBinding(inflater.inflate(R.layout.behavior_activity_log_fragment, parent, false), null)
            // Adding the root after inflation keeps the inflated root as the binding's view, while
            // the parent still shaped its layout params.
            if (attachToParent) parent?.addView(binding.root)
            return binding
        }

        @JvmStatic
        fun inflate(inflater: LayoutInflater): BehaviorActivityLogFragmentBinding = inflate(inflater, null, false)

        /**
         * Each call builds a new binding and repeats the lookups, with no reuse of an earlier
         * binding for the same view.
         */
        @JvmStatic
        fun bind(view: View): BehaviorActivityLogFragmentBinding = BehaviorActivityLogFragmentBinding(view, null)
    }
}

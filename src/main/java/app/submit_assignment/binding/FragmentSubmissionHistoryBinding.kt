/*
 * Binding for the submission history screen. When built, it finds the title view and the history
 * list by id. It only stores the view model; nothing is drawn from it. Every binding hook does
 * nothing, so callers fill the views themselves. Instances come from the companion inflate and
 * bind functions.
 */
package app.submit_assignment.binding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.branelor.clevelansc.R

/**
 * Binding of submission_history_fragment (made by the data binding compiler in the original build):
 * the views the code uses, looked up by id, and the layout variables.
 */
class FragmentSubmissionHistoryBinding(root: View, bindingComponent: DataBindingComponent?) :
    ViewDataBinding(bindingComponent, root, 0) {

    /**
     * Both lookups run once in the constructor. A root missing either id fails when the null
     * result is assigned to the non-null field.
     */
    @JvmField
    val titleView: TextView = root.findViewById(R.id.title_view)

    @JvmField
    val historyRecyclerView: RecyclerView = root.findViewById(R.id.history_recycler_view)

    @JvmField
    var viewModel: Any? = null

    /**
     * Only stores the value; the title and the list do not change.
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
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentSubmissionHistoryBinding {
            // Inflated with attachToRoot false. The root is then added to the parent only when
            // attachToParent is true and the parent is not null.
            val binding = FragmentSubmissionHistoryBinding(inflater.inflate(R.layout.submission_history_fragment, parent, false), null)
            if (attachToParent) parent?.addView(binding.root)
            return binding
        }

        @JvmStatic
        fun inflate(inflater: LayoutInflater): FragmentSubmissionHistoryBinding = inflate(inflater, null, false)

        /**
         * Wraps a view that is already inflated; it must contain both ids.
         */
        @JvmStatic
        fun bind(view: View): FragmentSubmissionHistoryBinding = FragmentSubmissionHistoryBinding(view, null)
    }
}

/*
 * Holds the date, description and title text views of one activity log list row, found by id in
 * activity_log_list_item. Callers write the row's text directly, since the binding has no
 * variables and its hooks are empty.
 */
package bindings

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import com.branelor.clevelansc.R

/**
 * Binding of activity_log_list_item (made by the data binding compiler in the original build):
 * the views the code uses, looked up by id.
 */
class ActivityLogItemBinding(root: View, bindingComponent: DataBindingComponent?) :
    ViewDataBinding(bindingComponent, root, 0) {

    /**
     * All three ids must be present in the root passed in, whether it came from inflate or from
     * bind.
     */
    @JvmField
    val activityDate: TextView = root.findViewById(R.id.activity_date)

    @JvmField
    val activityDescription: TextView = root.findViewById(R.id.activity_description)

    @JvmField
    val activityTitle: TextView = root.findViewById(R.id.activity_title)


    override fun executeBindings() {}

    override fun invalidateAll() {}

    override fun hasPendingBindings(): Boolean = false

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean = false

    override fun setVariable(variableId: Int, value: Any?): Boolean = false

    companion object {
        /**
         * With attachToParent false, the parent supplies only layout parameters and the caller
         * adds the root later. With true, the root is added here through addView when the parent
         * is non-null.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ActivityLogItemBinding {
            val binding = ActivityLogItemBinding(inflater.inflate(R.layout.activity_log_list_item, parent, false), null)
            if (attachToParent) parent?.addView(binding.root)
            return binding
        }

        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivityLogItemBinding = inflate(inflater, null, false)

        @JvmStatic
        fun bind(view: View): ActivityLogItemBinding = ActivityLogItemBinding(view, null)
    }
}

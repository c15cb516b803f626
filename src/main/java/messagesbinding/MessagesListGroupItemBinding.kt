/*
 * ViewDataBinding for messages_list_group_item that holds only the group title TextView, found by
 * id when the binding is constructed. The binding callbacks all do nothing or return false, so
 * setting the title is up to whoever holds the binding. inflate and bind both end in the
 * constructor.
 */
package messagesbinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import com.branelor.clevelansc.R

/**
 * Binding of messages_list_group_item (made by the data binding compiler in the original build):
 * a group header of the messages list.
 */
class MessagesListGroupItemBinding(root: View, bindingComponent: DataBindingComponent?) :
    ViewDataBinding(bindingComponent, root, 0) {

    @JvmField
    val groupTitle: TextView = root.findViewById(R.id.group_title)

    override fun executeBindings() {}

    override fun invalidateAll() {}

    override fun hasPendingBindings(): Boolean = false

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean = false

    override fun setVariable(variableId: Int, value: Any?): Boolean = false

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): MessagesListGroupItemBinding {
            // Inflating detached and then adding the view keeps the item's own root as the binding
            // root, while parent still gives the layout params. With a null parent the view stays
            // unattached.
            val binding = MessagesListGroupItemBinding(inflater.inflate(R.layout.messages_list_group_item, parent, false), null)
            if (attachToParent) parent?.addView(binding.root)
            return binding
        }

        @JvmStatic
        fun bind(view: View): MessagesListGroupItemBinding = MessagesListGroupItemBinding(view, null)
    }
}

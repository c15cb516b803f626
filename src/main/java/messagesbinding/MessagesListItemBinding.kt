/*
 * ViewDataBinding for one messages_list_item row. The constructor finds the row's four TextViews
 * by id, and MessagesAdapter fills them in onBindViewHolder. There are no variables or
 * expressions, so the binding callbacks do nothing or return false, and setVariable accepts no
 * variable.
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
 * Binding of messages_list_item (made by the data binding compiler in the original build): one
 * thread row of the messages list.
 */
class MessagesListItemBinding(root: View, bindingComponent: DataBindingComponent?) :
    ViewDataBinding(bindingComponent, root, 0) {

    @JvmField
    val threadTitle: TextView = root.findViewById(R.id.thread_title)

    @JvmField
    val threadLastMessage: TextView = root.findViewById(R.id.thread_last_message)

    @JvmField
    val threadTime: TextView = root.findViewById(R.id.thread_time)

    /**
     * MessagesAdapter shows or hides this view itself, depending on whether the thread has unread
     * messages.
     */
    @JvmField
    val threadUnreadCount: TextView = root.findViewById(R.id.thread_unread_count)

    override fun executeBindings() {}

    override fun invalidateAll() {}

    override fun hasPendingBindings(): Boolean = false

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean = false

    override fun setVariable(variableId: Int, value: Any?): Boolean = false

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): MessagesListItemBinding {
            // MessagesAdapter passes attach false, because RecyclerView adds its rows itself. The
            // view is inflated detached either way, and is added only when attaching is asked for
            // and parent is not null.
            val binding = MessagesListItemBinding(inflater.inflate(R.layout.messages_list_item, parent, false), null)
            if (attachToParent) parent?.addView(binding.root)
            return binding
        }

        @JvmStatic
        fun bind(view: View): MessagesListItemBinding = MessagesListItemBinding(view, null)
    }
}

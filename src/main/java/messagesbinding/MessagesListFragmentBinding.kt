/*
 * ViewDataBinding for messages_list_fragment. The constructor looks up the thread list and the
 * info text by id on the given root, and the companion's inflate and bind both end in that
 * constructor. No binding expressions run: the binding callbacks do nothing or return false, and
 * the view model is only stored. The fragment must therefore fill the views itself.
 */
package messagesbinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.branelor.clevelansc.R

/**
 * Binding of messages_list_fragment (made by the data binding compiler in the original build):
 * the views the code uses, looked up by id, and the layout variables.
 */
class MessagesListFragmentBinding(root: View, bindingComponent: DataBindingComponent?) :
    ViewDataBinding(bindingComponent, root, 0) {

    /**
     * The lookup runs in the constructor. Assigning the result to a non-null property throws
     * NullPointerException if the layout lacks this id, so a mismatched layout fails as soon as
     * the binding is built.
     */
    @JvmField
    val messageThreadRecyclerView: RecyclerView = root.findViewById(R.id.message_thread_recycler_view)

    @JvmField
    val newMessageInfoText: TextView = root.findViewById(R.id.new_message_info_text)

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
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): MessagesListFragmentBinding {
            // The layout is always inflated detached and added afterwards. This way parent still
            // supplies the layout params, while the binding's root is the inflated view itself;
            // inflating attached would return the parent instead. With a null parent nothing is
            // added.
            val binding = MessagesListFragmentBinding(inflater.inflate(R.layout.messages_list_fragment, parent, false), null)
            if (attachToParent) parent?.addView(binding.root)
            return binding
        }

        @JvmStatic
        fun inflate(inflater: LayoutInflater): MessagesListFragmentBinding = inflate(inflater, null, false)

        /**
         * Wraps an existing view without inflating it, so the view must already contain both ids.
         */
        @JvmStatic
        fun bind(view: View): MessagesListFragmentBinding = MessagesListFragmentBinding(view, null)
    }
}

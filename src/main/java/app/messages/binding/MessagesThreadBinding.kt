/*
 * Wraps an inflated message thread screen: its toolbar and header texts, the recipient search
 * input and chip groups, the message and recipient lists, and the sender box, each found once by
 * id when the binding is built. It also holds the thread view model as a plain field. The binding
 * step is empty, so setting the view model changes no view, and callers read it back themselves.
 */
package app.messages.binding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.messages.thread.MessagesThreadViewModel
import com.branelor.clevelansc.R
import com.branelor.rooms.message_thread.ui.sender_box.SenderCenterBox
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.chip.ChipGroup

/**
 * Binding of message_thread_fragment (made by the data binding compiler in the original build):
 * the views the code uses, looked up by id, and the layout variables.
 */
class MessagesThreadBinding(root: View, bindingComponent: DataBindingComponent?) :
    ViewDataBinding(bindingComponent, root, 0) {

    /**
     * Each lookup below runs in the constructor. The non-null types make a missing id fail at
     * construction rather than at first use.
     */
    @JvmField
    val mtoolbar: MaterialToolbar = root.findViewById(R.id.mtoolbar)

    @JvmField
    val tvThreadName: TextView = root.findViewById(R.id.tv_thread_name)

    @JvmField
    val tvRole: TextView = root.findViewById(R.id.tv_role)

    @JvmField
    val recipientInput: EditText = root.findViewById(R.id.recipient_input)

    @JvmField
    val recipientChips: ChipGroup = root.findViewById(R.id.recipient_chips)

    @JvmField
    val selectedRecipientsCg: ChipGroup = root.findViewById(R.id.selected_recipients_cg)

    @JvmField
    val messagesList: RecyclerView = root.findViewById(R.id.messages_list)

    // Recipients matching the search, shown while a new thread is being started.
    @JvmField
    val recipientsList: RecyclerView = root.findViewById(R.id.recipients_list)

    @JvmField
    val senderBox: SenderCenterBox = root.findViewById(R.id.sender_box)

    /**
     * Plain storage: setViewModel and direct writes both land here, and nothing passes the value
     * on to a view.
     */
    @JvmField
    var viewModel: MessagesThreadViewModel? = null

    fun setViewModel(viewModel: MessagesThreadViewModel?) {
        this.viewModel = viewModel
    }


    /**
     * Empty, so a view model set above never reaches the layout. The remaining overrides likewise
     * report no pending work and reject every variable id.
     */
    override fun executeBindings() {}

    override fun invalidateAll() {}

    override fun hasPendingBindings(): Boolean = false

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean = false

    override fun setVariable(variableId: Int, value: Any?): Boolean = false

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): MessagesThreadBinding {
            // Inflates unattached so layout params come from the parent, then adds the root to the
            // parent only when asked and a parent exists.
            val binding = MessagesThreadBinding(inflater.inflate(R.layout.message_thread_fragment, parent, false), null)
            if (attachToParent) parent?.addView(binding.root)
            return binding
        }

        @JvmStatic
        fun inflate(inflater: LayoutInflater): MessagesThreadBinding = inflate(inflater, null, false)

        /**
         * Wraps an already inflated view; the id lookups throw if the view is not this layout's
         * root.
         */
        @JvmStatic
        fun bind(view: View): MessagesThreadBinding = MessagesThreadBinding(view, null)
    }
}

/*
 * Holds the variables of a sent, resolved message row: the message and the thread view model. It
 * looks up no views and its binding step is empty. The variables are stored for callers to read
 * rather than pushed into the layout.
 */
package app.messages.binding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import app.messages.thread.MessagesThreadViewModel
import com.branelor.clevelansc.R
import com.branelor.rooms.message_thread.ui.models.MessageUI

/**
 * Binding of sent_message_resolved_list_item (made by the data binding compiler in the original build):
 * the views the code uses, looked up by id, and the layout variables.
 */
class SentResolvedBinding(root: View, bindingComponent: DataBindingComponent?) :
    ViewDataBinding(bindingComponent, root, 0) {


    /**
     * Stored as given by setMessage or a direct write; null is accepted and kept.
     */
    @JvmField
    var message: MessageUI? = null

    fun setMessage(message: MessageUI?) {
        this.message = message
    }

    @JvmField
    var viewModel: MessagesThreadViewModel? = null

    fun setViewModel(viewModel: MessagesThreadViewModel?) {
        this.viewModel = viewModel
    }


    /**
     * Empty because the class tracks no observed fields and binds no expressions; invalidation and
     * field changes are ignored too.
     */
    override fun executeBindings() {}

    override fun invalidateAll() {}

    override fun hasPendingBindings(): Boolean = false

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean = false

    override fun setVariable(variableId: Int, value: Any?): Boolean = false

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): SentResolvedBinding {
            // Inflated with attaching off so the parent's layout params apply. The root is added
            // by hand only when asked and the parent is non-null.
            val binding = SentResolvedBinding(inflater.inflate(R.layout.sent_message_resolved_list_item, parent, false), null)
            if (attachToParent) parent?.addView(binding.root)
            return binding
        }

        @JvmStatic
        fun inflate(inflater: LayoutInflater): SentResolvedBinding = inflate(inflater, null, false)

        @JvmStatic
        fun bind(view: View): SentResolvedBinding = SentResolvedBinding(view, null)
    }
}

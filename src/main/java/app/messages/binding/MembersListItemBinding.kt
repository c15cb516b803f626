/*
 * Wraps a member row with its type and name views and keeps the recipient set on it. Create it
 * with inflate, or with bind on an existing view that holds both ids.
 */
package app.messages.binding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import com.branelor.clevelansc.R

/**
 * Binding of members_list_item (made by the data binding compiler in the original build):
 * the views the code uses, looked up by id, and the layout variables.
 */
class MembersListItemBinding(root: View, bindingComponent: DataBindingComponent?) :
    ViewDataBinding(bindingComponent, root, 0) {

    @JvmField
    val memberType: TextView = root.findViewById(R.id.member_type)

    @JvmField
    val memberName: TextView = root.findViewById(R.id.member_name)

    @JvmField
    var recipient: Any? = null

    /** The member's name shows as the row's title. */
    fun setRecipient(recipient: Any?) {
        this.recipient = recipient
        // The safe cast accepts a value of any type: a null, or a value that is not a RecipientUI,
        // sets null text, so the name view goes blank instead of the call failing. The type view
        // is not touched here.
        memberName.text = (recipient as? com.branelor.rooms.message_thread.ui.models.RecipientUI)?.fullName
    }


    /**
     * Nothing is observed, so there is nothing to execute.
     */
    override fun executeBindings() {}

    override fun invalidateAll() {}

    override fun hasPendingBindings(): Boolean = false

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean = false

    override fun setVariable(variableId: Int, value: Any?): Boolean = false

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): MembersListItemBinding {
            // attachToParent with a null parent is ignored rather than failing.
            val binding = MembersListItemBinding(inflater.inflate(R.layout.members_list_item, parent, false), null)
            if (attachToParent) parent?.addView(binding.root)
            return binding
        }

        @JvmStatic
        fun inflate(inflater: LayoutInflater): MembersListItemBinding = inflate(inflater, null, false)

        @JvmStatic
        fun bind(view: View): MembersListItemBinding = MembersListItemBinding(view, null)
    }
}

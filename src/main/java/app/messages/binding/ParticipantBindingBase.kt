/*
 * Declares the participant row binding of the recipient list item. The row's avatar, selection
 * icon, type label and name views are handed in by the subclass rather than looked up here. The
 * recipient and the view model the row shows are held alongside them. The companion inflates the
 * row and returns a ParticipantItemBinding behind this type.
 */
package app.messages.binding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import app.messages.thread.MessagesThreadViewModel
import com.branelor.clevelansc.R
import com.branelor.rooms.message_thread.ui.models.RecipientUI

/**
 * Binding of recipient_list_item (made by the data binding compiler in the original build);
 * [ParticipantItemBinding] implements it.
 */
abstract class ParticipantBindingBase(
    bindingComponent: DataBindingComponent?,
    root: View,
    @JvmField val avatar: ImageView,
    @JvmField val selectedIcon: ImageView,
    @JvmField val recipientType: TextView,
    @JvmField val nameText: TextView
) : ViewDataBinding(bindingComponent, root, 1) {

    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var layout: ConstraintLayout

    @JvmField
    var recipient: RecipientUI? = null

    @JvmField
    var viewModel: MessagesThreadViewModel? = null

    // The variables are set through the typed setters; no generated variable ids are used.
    override fun setVariable(variableId: Int, value: Any?): Boolean = false

    /**
     * What setting these variables does is left to the subclass; the fields above are plain
     * storage.
     */
    abstract fun setRecipient(recipient: RecipientUI?)

    abstract fun setViewModel(viewModel: MessagesThreadViewModel?)

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ParticipantBindingBase {
            // Inflates unattached to take the parent's layout params, then adds the root only if
            // asked and a parent is given.
            val binding = ParticipantItemBinding(inflater.inflate(R.layout.recipient_list_item, parent, false), null)
            if (attachToParent) parent?.addView(binding.root)
            return binding
        }
    }
}

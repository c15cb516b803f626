/*
 * Base type for the received message row binding. The subclass passes in the row's resolved views,
 * and this class exposes them as fields, some under alias names too, along with the message and
 * view model variables. The typed setters are abstract, so writing a message into the views
 * belongs to the subclass. inflate is the entry point: it builds the subclass from a newly
 * inflated received_message_list_item view and returns it typed as this base.
 */
package app.messages.binding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.messages.thread.MessagesThreadViewModel
import com.branelor.clevelansc.R
import com.branelor.core_ui.customviews.TimeAgo
import com.branelor.rooms.message_thread.ui.models.MessageUI
import com.google.android.material.button.MaterialButton

/**
 * Binding of received_message_list_item (made by the data binding compiler in the original
 * build); [MessageItemBinding] implements it.
 */
abstract class MessageBindingBase(
    bindingComponent: DataBindingComponent?,
    root: View,
    @JvmField val resolvedLabel: AppCompatTextView,
    @JvmField val bOptions: MaterialButton,
    @JvmField val body: AppCompatTextView,
    @JvmField val broadcastDivider: View,
    @JvmField val broadcastLabel: TextView,
    @JvmField val broadcastIcon: ImageView,
    @JvmField val contentView: CardView,
    @JvmField val avatar: ImageView,
    @JvmField val flagIcon: ImageView,
    @JvmField val attachmentsIndicator: RecyclerView,
    @JvmField val timeText: TimeAgo,
    @JvmField val nameText: TextView
) : ViewDataBinding(bindingComponent, root, 0) {

    @JvmField
    var message: MessageUI? = null

    @JvmField
    var viewModel: MessagesThreadViewModel? = null

    // The names the thread adapter uses for the same views.
    val messageText: AppCompatTextView get() = body
    /**
     * Each alias is a getter over a constructor field, so both names always return the same view
     * object.
     */
    val messageBubble: CardView get() = contentView
    val senderAvatar: ImageView get() = avatar
    val senderName: TextView get() = nameText
    val attachmentsList: RecyclerView get() = attachmentsIndicator
    val timestamp: TimeAgo get() = timeText

    // The variables are set through the typed setters; no generated variable ids are used.
    override fun setVariable(variableId: Int, value: Any?): Boolean = false

    /**
     * The base class never assigns message or viewModel itself.
     */
    abstract fun setMessage(message: MessageUI?)

    abstract fun setViewModel(viewModel: MessagesThreadViewModel?)

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): MessageBindingBase {
            // The view is inflated without attaching, so the parent supplies layout params. It is
            // added only if attachToParent is true and the parent is non-null.
            val binding = MessageItemBinding(inflater.inflate(R.layout.received_message_list_item, parent, false), null)
            if (attachToParent) parent?.addView(binding.root)
            return binding
        }
    }
}

/*
 * Base type for the sent message row binding. The subclass supplies the resolved views, and this
 * class exposes them as fields, some under alias names, along with the message and view model
 * variables. Writing a message into the views is left to the abstract setters. inflate builds the
 * concrete subclass from a newly inflated sent_message_list_item view and returns it typed as this
 * base.
 */
package app.messages.binding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.messages.thread.MessagesThreadViewModel
import com.branelor.clevelansc.R
import com.branelor.core_ui.customviews.TimeAgo
import com.branelor.rooms.message_thread.ui.models.MessageUI

/**
 * Binding of sent_message_list_item (made by the data binding compiler in the original build);
 * [MessageRowBinding] implements it.
 */
abstract class MessageRowBindingBase(
    bindingComponent: DataBindingComponent?,
    root: View,
    @JvmField val assignmentLink: AppCompatTextView,
    @JvmField val messageText: AppCompatTextView,
    @JvmField val contentContainer: CardView,
    @JvmField val flagIcon: ImageView,
    @JvmField val retryIcon: ImageView,
    @JvmField val messageLayout: ConstraintLayout,
    @JvmField val attachmentsBadge: RecyclerView,
    @JvmField val timeText: TimeAgo,
    @JvmField val statusText: AppCompatTextView
) : ViewDataBinding(bindingComponent, root, 0) {

    @JvmField
    var message: MessageUI? = null

    @JvmField
    var viewModel: MessagesThreadViewModel? = null

    // The names the thread adapter uses for the same views.
    val timestamp: TimeAgo get() = timeText
    /**
     * Each alias reads its constructor field on every access, so both names return the same view;
     * errorIcon is the retry icon view.
     */
    val attachmentsList: RecyclerView get() = attachmentsBadge
    val layoutConstrain: ConstraintLayout get() = messageLayout
    val errorIcon: ImageView get() = retryIcon

    // The variables are set through the typed setters; no generated variable ids are used.
    override fun setVariable(variableId: Int, value: Any?): Boolean = false

    /**
     * The base class never assigns message or viewModel itself.
     */
    abstract fun setMessage(message: MessageUI?)

    abstract fun setViewModel(viewModel: MessagesThreadViewModel?)

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): MessageRowBindingBase {
            // Inflated with the parent for layout params but not attached. The explicit addView
            // attaches it only when requested and only when the parent is non-null.
            val binding = MessageRowBinding(inflater.inflate(R.layout.sent_message_list_item, parent, false), null)
            if (attachToParent) parent?.addView(binding.root)
            return binding
        }
    }
}

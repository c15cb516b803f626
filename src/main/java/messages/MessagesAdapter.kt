/*
 * Paged RecyclerView adapter of chat threads. The PagedList supplies ChatPageItem rows, and
 * onBindViewHolder copies each row into a MessagesListItemBinding. A tap on a row goes back to the
 * view model's openThread. DIFF_CALLBACK lets paging updates rebind only the rows that changed.
 * The load state in resource is kept for the screen to read; binding a row does not use it.
 */
package messages

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.messages.ui.ChatPageItem
import app.messages.ui.MessagesListViewModel
import app.ui.AppUtils
import messagesbinding.MessagesListItemBinding
import feature.flags.Resource

/**
 * The messages list: one row per chat thread with its title, last message, time and unread count;
 * a tap opens the thread.
 */
class MessagesAdapter(
    private val viewModel: MessagesListViewModel
) : PagedListAdapter<ChatPageItem, MessagesAdapter.ThreadViewHolder>(DIFF_CALLBACK) {

    /** The last load state of the list, as the screen reports it. */
    var resource: Resource<Any>? = null
        private set

    fun submitResource(resource: Resource<Any>) {
        this.resource = resource
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ThreadViewHolder =
        ThreadViewHolder(MessagesListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ThreadViewHolder, position: Int) {
        // getItem returns null for a placeholder that has not loaded yet. The row is then left as
        // it is, so a recycled holder can keep showing an earlier thread until the item arrives.
        val item = getItem(position) ?: return
        holder.binding.threadTitle.text = item.title
        holder.binding.threadLastMessage.text = item.lastMessageSent
        holder.binding.threadTime.text = AppUtils.formatIsoDateTime(item.lastMessageSentAt)
        holder.binding.threadUnreadCount.text = item.unreadMessagesCount.toString()
        // The count text is always written, but the view is shown only when hasUnreadMessages is
        // true.
        holder.binding.threadUnreadCount.visibility = if (item.hasUnreadMessages) View.VISIBLE else View.GONE
        holder.itemView.setOnClickListener { viewModel.openThread(item) }
    }

    class ThreadViewHolder(val binding: MessagesListItemBinding) : RecyclerView.ViewHolder(binding.root)

    companion object {
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<ChatPageItem>() {
            // Rows match by chatThreadId. A thread whose last message changes is therefore rebound
            // in place rather than removed and re-added, and equals decides whether it needs that
            // rebind.
            override fun areItemsTheSame(oldItem: ChatPageItem, newItem: ChatPageItem) =
                oldItem.chatThreadId == newItem.chatThreadId

            override fun areContentsTheSame(oldItem: ChatPageItem, newItem: ChatPageItem) = oldItem == newItem
        }
    }
}

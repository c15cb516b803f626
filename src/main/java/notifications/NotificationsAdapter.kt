/*
 * ListAdapter of notifications that uses the platform two-line list row: text1 shows the message
 * and text2 the date. DIFF compares whole items by equality, both for identity and for contents.
 */
package notifications

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.notification.Notification

/**
 * Rows of the notifications list: the message with its date below.
 */
class NotificationsAdapter : ListAdapter<Notification, NotificationsAdapter.ViewHolder>(DIFF) {

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val message: TextView = view.findViewById(android.R.id.text1)
        val date: TextView = view.findViewById(android.R.id.text2)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_2, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = getItem(position)
        holder.message.text = item.message
        holder.date.text = item.date
    }

    private companion object {
        val DIFF = object : DiffUtil.ItemCallback<Notification>() {
            // There is no id to match on, so an edited notification counts as a removal plus an
            // insertion rather than an in-place rebind, and two equal notifications are treated as
            // the same item.
            override fun areItemsTheSame(oldItem: Notification, newItem: Notification) = oldItem == newItem
            override fun areContentsTheSame(oldItem: Notification, newItem: Notification) = oldItem == newItem
        }
    }
}

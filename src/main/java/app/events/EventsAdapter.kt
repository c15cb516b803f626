/*
 * Shows a paged list of EventUi rows, and data binding ties each row to its event and to the
 * shared view model. Lists arrive through submitResource. DIFF matches items by id, then by
 * equality, to work out the updates. Clicking a row attaches an ItemClickListener with source 0,
 * which toggles that row's expanded state and uses the adapter's recyclerView for the transition.
 */
package app.events

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.branelor.clevelansc.R
import databinding.EventsListItemBinding
import app.events.model.EventUi

class EventsAdapter(val viewModel: EventsViewModel, val recyclerView: RecyclerView) :
    PagedListAdapter<EventUi, EventsAdapter.EventViewHolder>(DIFF) {


    override fun onBindViewHolder(holder: EventViewHolder, position: Int) {
        val event: EventUi? = getItem(position)
        // A null item leaves the holder's earlier binding and click listener in place.
        if (event != null) {
            val evModel = viewModel
            holder.binding.event = event
            holder.binding.viewModel = evModel
            // The listener is replaced on every bind that has an item, so a recycled holder acts
            // on the event it now shows.
            holder.itemView.setOnClickListener(ItemClickListener(0, this, event, holder))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EventViewHolder {
        val holder: EventViewHolder = EventViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.events_list_item,
                parent,
                false
            )
        )

        return holder
    }

    /** The last load state of the list. */
    var currentNetworkState: Any? = null

    fun setNetworkState(state: Any?) {
        currentNetworkState = state
    }

    /** Rows are redrawn so the selected one shows as checked. */
    fun checkSelectedItem(item: Any?) {
        notifyDataSetChanged()
    }

    class EventViewHolder(parent: View) : RecyclerView.ViewHolder(parent) {
        val binding: EventsListItemBinding = EventsListItemBinding.bind(parent)
    }

    companion object {

        val DIFF: DiffUtil.ItemCallback<EventUi> = object : DiffUtil.ItemCallback<EventUi>() {
            override fun areItemsTheSame(
                oldItem: EventUi,
                newItem: EventUi
            ): Boolean {
                // An equal id means the same row even if its fields changed, and
                // areContentsTheSame then decides whether the row is rebound.
                return (oldItem.id == newItem.id)
            }

            override fun areContentsTheSame(
                oldItem: EventUi,
                newItem: EventUi
            ): Boolean {
                return (oldItem == newItem)
            }
        }
    }

    /** Shows the paged events a resource carries; a resource without data clears the list. */
    @Suppress("UNCHECKED_CAST")
    fun submitResource(resource: feature.flags.Resource<Any>) {
        submitList(resource.data as androidx.paging.PagedList<EventUi>?)
    }
}

package ui.adapter

import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.paging.PagedListAdapter

abstract class LifecycleRecyclerAdapter<T : Any, VH : LifecycleViewHolder>(
    diffCallback: DiffUtil.ItemCallback<T>
) : PagedListAdapter<T, RecyclerView.ViewHolder>(diffCallback) {
    /**
     * Every holder created here is kept for the adapter's lifetime; entries are never removed.
     */
    val viewHolders = ArrayList<LifecycleViewHolder>()

    /**
     * Declared to return RecyclerView.ViewHolder because the paging base is typed on that, but
     * every holder produced is a LifecycleViewHolder.
     */
    final override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val viewHolder = createLifecycleViewHolder(parent, viewType)
        viewHolder.registry.currentState = Lifecycle.State.CREATED
        viewHolders.add(viewHolder)
        return viewHolder
    }

    /**
     * The cast holds because onCreateViewHolder only ever returns LifecycleViewHolder instances.
     */
    final override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        (holder as LifecycleViewHolder).updateState()
    }

    // A detached holder drops back to CREATED and resumes on its next attach.
    final override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        (holder as LifecycleViewHolder).apply {
            resumePending = true
            // Dropping to CREATED deactivates LiveData observers bound through this holder while
            // it is off screen.
            registry.currentState = Lifecycle.State.CREATED
        }
    }

    abstract fun createLifecycleViewHolder(parent: ViewGroup, viewType: Int): VH

    // Public so screens can read a row by position (for example to update one post in place).
    public override fun getItem(position: Int): T? = super.getItem(position)

    fun getItemOrNull(position: Int): T? = if (position in 0 until itemCount) getItem(position) else null

    // Holders are always created by createLifecycleViewHolder, so each one is a VH.
    @Suppress("UNCHECKED_CAST")
    final override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) =
        onBindViewHolder(holder as VH, position)

    @Suppress("UNCHECKED_CAST")
    final override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) =
        onBindViewHolder(holder as VH, position, payloads)

    abstract fun onBindViewHolder(holder: VH, position: Int)

    open fun onBindViewHolder(holder: VH, position: Int, payloads: MutableList<Any>) = onBindViewHolder(holder, position)
}

/*
 * Gives each RecyclerView row holder its own lifecycle, driven by the adapter's create, attach and
 * detach callbacks. A new holder starts at CREATED and is kept in viewHolders. On attach,
 * updateState moves it to STARTED or RESUMED. On detach it returns to CREATED with resumePending
 * set.
 */
package ui.adapter

import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter

abstract class LifecycleListAdapter<T : Any, VH : LifecycleViewHolder>(
    diffCallback: DiffUtil.ItemCallback<T>
) : ListAdapter<T, VH>(diffCallback) {
    /**
     * Holders are added here and never removed, so the list grows with each created holder.
     */
    val viewHolders = ArrayList<LifecycleViewHolder>()

    /**
     * Final so that every holder passes through the state setup and tracking below.
     */
    final override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        val viewHolder = createLifecycleViewHolder(parent, viewType)
        viewHolder.registry.currentState = Lifecycle.State.CREATED
        viewHolders.add(viewHolder)
        return viewHolder
    }

    override fun onViewAttachedToWindow(holder: VH) {
        holder.updateState()
    }

    // A detached holder drops back to CREATED and resumes on its next attach.
    override fun onViewDetachedFromWindow(holder: VH) {
        holder.resumePending = true
        holder.registry.currentState = Lifecycle.State.CREATED
    }

    abstract fun createLifecycleViewHolder(parent: ViewGroup, viewType: Int): VH
}

/*
 * Row holder that acts as its own LifecycleOwner, so its data binding observes LiveData only while
 * the adapter keeps it started.
 */
package ui.adapter

import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.recyclerview.widget.RecyclerView

abstract class LifecycleViewHolder(binding: ViewDataBinding) : RecyclerView.ViewHolder(binding.root),
    LifecycleOwner {
    var resumePending = false
    val registry = LifecycleRegistry(this)

    init {
        // The binding follows this holder's lifecycle rather than the screen's.
        binding.lifecycleOwner = this
        registry.currentState = Lifecycle.State.INITIALIZED
    }

    override fun getLifecycle(): Lifecycle = registry

    fun updateState() {
        // A first attach gives STARTED; a holder reattached after a detach goes to RESUMED.
        if (resumePending) {
            registry.currentState = Lifecycle.State.RESUMED
            resumePending = false
        } else {
            registry.currentState = Lifecycle.State.STARTED
        }
    }
}

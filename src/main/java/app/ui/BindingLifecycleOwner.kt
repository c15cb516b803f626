/*
 * Gives a data binding its own lifecycle, driven by whether the binding's root view is attached to
 * a window, so bound LiveData observers follow attachment rather than a fragment or activity.
 */
package app.ui

import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry

class BindingLifecycleOwner(binding: ViewDataBinding) : LifecycleOwner {
    private val lifecycleRegistry = LifecycleRegistry(this)
    private val rootView: View = binding.root
    private var pendingResume = false

    init {
        binding.lifecycleOwner = this

        // Steps through INITIALIZED to CREATED at construction, so observers stay inactive until
        // the root attaches.
        lifecycleRegistry.setCurrentState(Lifecycle.State.INITIALIZED)
        lifecycleRegistry.setCurrentState(Lifecycle.State.CREATED)

        rootView.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                // After a detach, the next attach goes straight to RESUMED, while the first attach
                // only reaches STARTED.
                if (pendingResume) {
                    lifecycleRegistry.setCurrentState(Lifecycle.State.RESUMED)
                    pendingResume = false
                } else {
                    lifecycleRegistry.setCurrentState(Lifecycle.State.STARTED)
                }
            }

            override fun onViewDetachedFromWindow(v: View) {
                pendingResume = true
                lifecycleRegistry.setCurrentState(Lifecycle.State.CREATED)
            }
        })
    }

    override fun getLifecycle(): Lifecycle = lifecycleRegistry
}

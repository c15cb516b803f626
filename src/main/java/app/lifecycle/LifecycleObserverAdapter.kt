package app.lifecycle

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.Job

/**
 * The constructor fields are reused as local names cast to the concrete type chosen by type.
 */
@Suppress("NAME_SHADOWING")
class LifecycleObserverAdapter(private val type: Int, private val first: Any, private val second: Any) :
    LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        // type selects how first and second are cast; 0 expects an Unregistrar and a Registration,
        // any other value expects a DispatchController and a Job.
        when (type) {
            0 -> {
                val first = first as Unregistrar
                val second = second as Registration
                // The registration is removed only on ON_DESTROY; every other event is ignored.
                if (event == Lifecycle.Event.ON_DESTROY) {
                    first.remove(second)
                }
            }

            else -> {
                val first = first as DispatchController
                val second = second as Job
                // Destroyed is checked first, so a destroyed owner cancels the Job and never
                // reaches the pause or resume branches.
                if (source.lifecycle.currentState == Lifecycle.State.DESTROYED) {
                    second.cancel(null)
                    first.finish()
                } else if (source.lifecycle.currentState < first.minState) {
                    first.dispatchQueue.pause()
                } else {
                    // Resume the paused dispatch queue and drain it
                    val queue = first.dispatchQueue
                    // A paused queue is resumed and drained; resuming a finished queue throws
                    // IllegalStateException.
                    queue.resume()
                }
            }

        }
    }
}

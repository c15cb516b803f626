package app.lifecycle

import androidx.lifecycle.Lifecycle
import java.util.ArrayDeque

/**
 * Runs a [dispatchQueue] only while the lifecycle is at least [minState]; [finish] stops it for
 * good.
 */
class DispatchController(
    val minState: Lifecycle.State,
    val dispatchQueue: DispatchQueue = DispatchQueue()
) {
    /**
     * Finishing drains what is queued and drops all later work.
     */
    fun finish() = dispatchQueue.finish()
}

/**
 * Work held back while paused and run in order once resumed; a finished queue drops new work.
 */
class DispatchQueue {
    /**
     * Starts paused: work dispatched before the first resume is queued.
     */
    private var paused = true
    private var finished = false
    private val queue = ArrayDeque<Runnable>()

    fun pause() {
        paused = true
    }

    /** Resumes a paused queue and runs what it holds; resuming a finished queue throws. */
    fun resume() {
        // A running queue returns here before the finished check, so resuming it again does not
        // throw.
        if (!paused) return
        check(!finished) { "Cannot resume a finished dispatcher" }
        paused = false
        drainQueue()
    }

    fun finish() {
        finished = true
        // Finishing runs what is still queued, even while paused.
        drainQueue()
    }

    fun drainQueue() {
        // Stops when the queue is empty or when a task pauses it, leaving the rest queued; a
        // finished queue drains regardless of pausing.
        while (!paused || finished) {
            queue.poll()?.run() ?: break
        }
    }

    /** Runs [runnable] now when the queue is running, else keeps it for later. */
    fun dispatch(runnable: Runnable) {
        if (finished) return
        // Work dispatched after finish is dropped without running.
        if (paused) queue.add(runnable) else runnable.run()
    }
}

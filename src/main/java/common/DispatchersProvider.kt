package common

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/** The coroutine dispatchers the repositories run on; tests can hand in others. */
open class DispatchersProvider {
    /**
     * Open, so a test subclass can put its own dispatchers in place of these.
     */
    open val io: CoroutineDispatcher = Dispatchers.IO
    open val main: CoroutineDispatcher = Dispatchers.Main
    open val default: CoroutineDispatcher = Dispatchers.Default
}

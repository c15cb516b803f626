package common

/** A view that forwards events through its dispatcher. */
interface Listeners {
    /**
     * Receives each value the view forwards; any type, null included.
     */
    interface Dispatcher {
        fun dispatch(value: Any?)
    }

    /**
     * Views implement this so events go out through their one dispatcher.
     */
    interface Target {
        val dispatcher: Dispatcher
    }
}

package controls

/**
 * Something whose [listener] is told when its state changed.
 */
interface Controller {

    val listener: ChangeListener

    /**
     * Called after the state has changed, so the listener can refresh what it shows.
     */
    interface ChangeListener {
        fun notifyChanged()
    }
}

package collectionutil

/**
 * Picks the current entry of a stack-like list: the last one, or null when the list is empty.
 */
object ListItems {
    /**
     * The last element is the top of the stack. An empty list gives null and never throws.
     */
    @JvmStatic
    fun pick(items: List<*>): Any? = items.lastOrNull()
}

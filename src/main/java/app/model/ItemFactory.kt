package app.model

object ItemFactory {
    /**
     * Argument order is name then id, matching the NamedItem constructor.
     */
    fun create(name: String, id: Long) = NamedItem(name, id)

    /** An entry of the combined feed's filter list. */
    fun getAdapterFeedItem(name: String, id: Long) = NamedItem(name, id)

    /** An entry of a selection sheet. */
    fun toSelectionItem(name: String, id: Long) = NamedItem(name, id)
}

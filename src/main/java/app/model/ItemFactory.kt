package app.model

object ItemFactory {
    /**
     * Argument order is name then id, matching the NamedItem constructor.
     */
    fun create(name: String, id: Long) = NamedItem(name, id)
}

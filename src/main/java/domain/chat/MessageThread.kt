/*
 * Minimal thread identity made of an id and a name, both defaulting to empty.
 */
package domain.chat

data class MessageThread(
    val id: String = "",
    val name: String = ""
)

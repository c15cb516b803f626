/*
 * Target a message is linked to; every field defaults to empty.
 */
package chat.entity

data class AssociationEntity(
    val id: String = "",
    val title: String = "",
    val type: String = ""
)

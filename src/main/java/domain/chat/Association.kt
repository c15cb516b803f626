/*
 * A resource reference with an id, a title and a type, all defaulted when omitted.
 */
package domain.chat

data class Association(
    val id: String = "",
    val title: String = "",
    val type: AssociationType = AssociationType.RESOURCE_TYPE_UNSPECIFIED
)

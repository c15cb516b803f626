package app.chat.dto

/**
 * Every field is nullable, so a missing key leaves the value null.
 */
data class AssociationDTO(
    @ep.c_2("id") val id: String? = null,
    @ep.c_2("text") val text: String? = null,
    @ep.c_2("type") val type: String? = null,
)

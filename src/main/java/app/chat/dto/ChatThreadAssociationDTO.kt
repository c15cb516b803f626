package app.chat.dto

/**
 * These defaults stand in when the keys are absent, so the fields are never null.
 */
data class ChatThreadAssociationDTO(
    @ep.c_2("id") val id: String = "",
    @ep.c_2("type") val type: String = "RESOURCE_TYPE_UNSPECIFIED"
)

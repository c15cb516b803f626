package app.chat.dto

/**
 * The payload is null when the body has no payload key.
 */
data class BodyDTO(
    @ep.c_2("payload") val payload: MessageDTO? = null,
)

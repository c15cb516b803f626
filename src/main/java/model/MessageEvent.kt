package model

/**
 * What a subscription socket hands to its reader: a received frame, or the error that ended the
 * connection.
 */
data class MessageEvent(
    val message: Message? = null,
    val error: Throwable? = null
)

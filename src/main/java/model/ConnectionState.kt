package model

/**
 * The life of a subscription socket, from the first connect to the close.
 */
enum class ConnectionState {
    /**
     * Order follows the socket's life; reordering changes ordinal and compareTo.
     */
    CONNECTING,
    OPEN,
    CLOSING,
    CLOSED
}

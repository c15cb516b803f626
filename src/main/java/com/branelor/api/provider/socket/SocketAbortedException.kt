package com.branelor.api.provider.socket

/**
 * Sent to a socket's reader when the connection was dropped (closed, or no keep-alive came in
 * time) and is being opened again.
 */
class SocketAbortedException : Exception("Socket connection aborted")

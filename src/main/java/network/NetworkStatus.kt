package network

/**
 * The device's last known connectivity, shared app-wide; assumed connected until told otherwise.
 */
class NetworkStatus private constructor() {

    /**
     * Volatile, so a write from any thread is visible to every reader.
     */
    @Volatile
    var connected: Boolean = true

    fun isConnected(): Boolean = connected

    companion object {
        @JvmStatic
        val instance = NetworkStatus()
    }
}

package app.network3

import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkRequest
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The [ConnectivityNetworkObserver] uses the [ConnectivityManager] to determine the connectivity
 * status of the device.
 */
public class ConnectivityNetworkObserver(
    private val app: Application,
) : NetworkObserver {
    /**
     * Create a [MutableStateFlow] to return:
     *    - [false] until it is determined that the device actually has an active connection
     *    - [true] until it is determined that the device does not have an active connection
     */
    private val connectivityStateSource = MutableStateFlow(false)

    /**
     * The callback that [register] adds and [unregister] removes again.
     */
    private val networkCallback = object : ConnectivityManager.NetworkCallback() {
        // Any network becoming available marks the device as connected, since the request built
        // below has no capability filter.
        override fun onAvailable(network: Network) {
            connectivityStateSource.value = true
        }

        // A single lost network sets the state to false even if another network is still
        // available.
        override fun onLost(network: Network) {
            connectivityStateSource.value = false
        }
    }

    override fun connectivityState(): MutableStateFlow<Boolean> = connectivityStateSource

    override fun register() {
        val connectivityManager =
            app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

        // The callback must be unregistered with this same instance, so it is held in a field
        // rather than created here.
        connectivityManager.registerNetworkCallback(
            NetworkRequest.Builder().build(), networkCallback,
        )
    }

    override fun unregister() {
        val connectivityManager =
            app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // Calling unregister before register, or twice, throws IllegalArgumentException, which is
        // swallowed below.
        try {
            connectivityManager.unregisterNetworkCallback(networkCallback)
        } catch (exception: IllegalArgumentException) {
            // Ignore this exception. It happens when the network callback is not registered
        }
    }
}

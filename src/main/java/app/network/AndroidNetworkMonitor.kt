/*
 * Tells a listener whether any network has internet access. The constructor registers a callback
 * for networks with internet capability. Each available or lost event rescans every known network
 * and notifies the listener, and isConnected runs the same scan on demand. shutdown unregisters
 * the callback to stop notifications.
 */
package app.network

import android.annotation.SuppressLint
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest

@SuppressLint("MissingPermission")
class AndroidNetworkMonitor(
    private val connectivityManager: ConnectivityManager,
    private val listener: NetworkMonitor.ConnectivityListener
) : NetworkMonitor {

    private val networkCallback = object : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) {
            dispatchConnectivity(network, true)
        }

        override fun onLost(network: Network) {
            dispatchConnectivity(network, false)
        }
    }

    init {
        val networkRequest = NetworkRequest.Builder()
            .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            .build()
        
        connectivityManager.registerNetworkCallback(networkRequest, networkCallback)
    }

    // The changed network counts with the given state; all others are checked for internet capability.
    private fun dispatchConnectivity(network: Network, value: Boolean) {
        // Example: if network A is lost and the only other network, B, lacks internet capability,
        // the result is false. If A becomes available, the result is true whatever its
        // capabilities report. An empty network list gives false.
        val anyInternetCapable = connectivityManager.allNetworks.any {
            if (it == network) value else isInternetCapable(it)
        }
        listener.onConnectivityChanged(anyInternetCapable)
    }

    override fun isConnected(): Boolean {
        return connectivityManager.allNetworks.any { isInternetCapable(it) }
    }

    fun isInternetCapable(network: Network): Boolean {
        val capabilities = connectivityManager.getNetworkCapabilities(network)
        // A network with null capabilities counts as having no internet access.
        return capabilities?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) ?: false
    }

    override fun shutdown() {
        connectivityManager.unregisterNetworkCallback(networkCallback)
    }
}

/*
 * Pushes Wi-Fi availability into the monitor's wifiState flow: true when a matching network
 * appears, false when none can be found or one is lost.
 */
package ai.priledex.obfs.network

import android.net.ConnectivityManager
import android.net.Network

/**
 * tracks changes to wifi connectivity states
 */
class WifiNetworkCallback(private val monitor: ConnectivityMonitor): ConnectivityManager.NetworkCallback() {
    override fun onAvailable(network: Network) {
        super.onAvailable(network)
        monitor.wifiState.tryEmit(true)
    }

    override fun onUnavailable() {
        super.onUnavailable()
        monitor.wifiState.tryEmit(false)
    }

    /**
     * Emits false for any lost Wi-Fi network, regardless of other Wi-Fi networks.
     */
    override fun onLost(network: Network) {
        super.onLost(network)
        monitor.wifiState.tryEmit(false)
    }
}

/*
 * Pushes cellular availability into the monitor's cellularState flow: true when a matching network
 * appears, false when none can be found or one is lost.
 */
package ai.priledex.obfs.network

import android.net.ConnectivityManager
import android.net.Network

/**
 * tracks changes to cellular connectivity states
 */
class CellularNetworkCallback(private val monitor: ConnectivityMonitor): ConnectivityManager.NetworkCallback() {
    override fun onAvailable(network: Network) {
        super.onAvailable(network)
        // tryEmit cannot fail here because the flow replays 1 value with DROP_OLDEST, so each new
        // value replaces the previous one.
        monitor.cellularState.tryEmit(true)
    }

    override fun onUnavailable() {
        super.onUnavailable()
        monitor.cellularState.tryEmit(false)
    }

    override fun onLost(network: Network) {
        super.onLost(network)
        monitor.cellularState.tryEmit(false)
    }
}

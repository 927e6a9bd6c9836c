/*
 * Keeps Wi-Fi and cellular availability as replayed Boolean flows and combines them into one flag.
 * On construction it seeds both flows from the current network info. It then registers a callback
 * for each transport that writes into its flow. Finally it starts a collection on an IO scope that
 * emits wifi || cellular into anyConnected. isConnected reads the latest combined value without
 * suspending.
 */
package ai.priledex.obfs.network

import ai.priledex.obfs.contracts.ConnectivityObserver
import ai.priledex.progress.FlowTasks
import ai.priledex.progress.ResettableScope
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.combine

/**
 * Reports whether Wi-Fi or cellular networking is available.
 */

class ConnectivityMonitor(context: Context) : ConnectivityObserver {

    /**
     * Null when the service cannot be cast; every use below is null-safe, so both states then stay
     * false and no callbacks are registered.
     */
    private val connectivityManager =
        context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager

    /**
     * With replay 1 and DROP_OLDEST, tryEmit always succeeds and only the newest value is kept for
     * late collectors.
     */
    val wifiState = MutableSharedFlow<Boolean>(
        replay = 1,
        extraBufferCapacity = 0,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    val cellularState = MutableSharedFlow<Boolean>(
        replay = 1,
        extraBufferCapacity = 0,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    val anyConnected = MutableSharedFlow<Boolean>(
        replay = 1,
        extraBufferCapacity = 0,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )



    init {
        // Set initial state based on current network information
        val scope = ResettableScope(Dispatchers.IO)
        // Uses only the first Wi-Fi entry; a missing entry or a null list gives false.
        val isWifiConnected = connectivityManager?.allNetworkInfo?.firstOrNull {
            it.type == ConnectivityManager.TYPE_WIFI
        }?.isConnected ?: false


        val isCellularConnected = connectivityManager?.allNetworkInfo?.firstOrNull {
            it.type == ConnectivityManager.TYPE_MOBILE
        }?.isConnected ?: false

        // Seeding both flows means combine has a value from each, so anyConnected gets its first
        // value without waiting for a network change.
        wifiState.apply { tryEmit(isWifiConnected) }
        cellularState.apply { tryEmit(isCellularConnected) }


        // Register Wi-Fi network callback
        connectivityManager?.let { manager ->
            val wifiRequest = NetworkRequest.Builder()
                .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
                .build()
            manager.registerNetworkCallback(wifiRequest, WifiNetworkCallback(this))
        }


        // Register Cellular network callback
        connectivityManager?.let { manager ->
            val cellularRequest = NetworkRequest.Builder()
                .addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
                .build()
            manager.registerNetworkCallback(cellularRequest, CellularNetworkCallback(this))
        }

        // Example: wifi false and cellular true emits true; only both false emits false.
        FlowTasks.collectProgress(
            scope = scope,
            flowProvider = {
                wifiState.combine(cellularState, ::Pair)
            },
        ) { (wifi, cellular) -> anyConnected.tryEmit(value = wifi || cellular) }
    }

    /**
     * Returns false until the combining collector has emitted at least once.
     */
    override fun isConnected() = anyConnected.replayCache.firstOrNull() ?: false
}

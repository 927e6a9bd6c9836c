/*
 * Keeps one process-wide connected flag, fed by a ConnectivityManager callback for networks that
 * have internet capability, and passes each change to the registered listeners. initialize must
 * run first: before it, no callback is registered and the flag stays true. Callbacks go through
 * updateState, which drops repeats and notifies a copy of the listener set.
 */
package net.quamera.common.base.utils

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest

/**
 * Follows the device's internet connection and tells registered listeners when it changes.
 */
object NetworkStateTracker {

    /**
     * A fun interface, so callers can pass a lambda; it receives only the new state.
     */
    fun interface ConnectionListener {
        fun onConnectionChanged(isConnected: Boolean)
    }

    /**
     * Guarded by synchronizing on the set itself; as a set, it stores a listener registered twice
     * only once.
     */
    private val listeners: MutableSet<ConnectionListener> = mutableSetOf()
    private var connectivityManager: ConnectivityManager? = null
    /**
     * Starts true, matching what hasInternet answers while no manager is set.
     */
    private var connected = true

    private val networkCallback = object : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) {
            updateState(true)
        }

        // Losing one network does not mean being offline, because another may still be active, so
        // the state is read again from the active network.
        override fun onLost(network: Network) {
            updateState(hasInternet())
        }
    }

    /**
     * Registers for network changes once; later calls do nothing.
     */
    @JvmStatic
    fun initialize(context: Context) {
        // This early return keeps the callback registered only once; only the first caller's
        // context is used.
        if (connectivityManager != null) return
        val manager = context.applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        connectivityManager = manager
        // Read before registering, so the starting state is set even if no callback arrives.
        connected = hasInternet()
        val request = NetworkRequest.Builder()
            .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            .build()
        manager.registerNetworkCallback(request, networkCallback)
    }

    /**
     * Before initialize the connection is assumed to be there.
     */
    @JvmStatic
    fun isConnected(): Boolean = connected

    @JvmStatic
    fun registerConnectionListener(listener: ConnectionListener) {
        synchronized(listeners) { listeners.add(listener) }
    }

    @JvmStatic
    fun unregisterConnectionListener(listener: ConnectionListener) {
        synchronized(listeners) { listeners.remove(listener) }
    }

    private fun hasInternet(): Boolean {
        val manager = connectivityManager ?: return true
        // Having no active network, or no capabilities for it, counts as offline.
        val capabilities = manager.getNetworkCapabilities(manager.activeNetwork) ?: return false
        return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    }

    /**
     * Listeners hear only real changes, not repeats of the same state.
     */
    private fun updateState(isConnected: Boolean) {
        if (connected == isConnected) return
        connected = isConnected
        // Copies under the lock and calls outside it, so a listener can register or unregister
        // while being notified without holding the lock.
        synchronized(listeners) { listeners.toList() }.forEach { it.onConnectionChanged(isConnected) }
    }
}

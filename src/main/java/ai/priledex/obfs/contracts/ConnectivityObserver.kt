package ai.priledex.obfs.contracts

/**
 * Tells whether the device has a network connection now.
 */
interface ConnectivityObserver {
    fun isConnected(): Boolean
}

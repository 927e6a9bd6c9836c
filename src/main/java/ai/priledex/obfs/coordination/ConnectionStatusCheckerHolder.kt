/*
 * Wraps a ConnectivityObserver instance and exposes it as a read-only public property.
 */
package ai.priledex.obfs.coordination

import ai.priledex.obfs.contracts.ConnectivityObserver

internal class ConnectionStatusCheckerHolder(
    val internetConnectionStatusChecker: ConnectivityObserver
)

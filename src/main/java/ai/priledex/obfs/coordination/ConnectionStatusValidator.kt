/*
 * Declares a class with no body whose constructor takes a ConnectivityObserver parameter.
 */
package ai.priledex.obfs.coordination

import ai.priledex.obfs.contracts.ConnectivityObserver

internal class ConnectionStatusValidator(internetConnectionStatusChecker: ConnectivityObserver)

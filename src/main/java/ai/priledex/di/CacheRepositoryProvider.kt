package ai.priledex.di

import ai.priledex.obfs.coordination.ConnectionStatusCheckerHolder

/**
 * Returns a new ConnectionStatusCheckerHolder on each call over connectivityMonitor, a
 * ConnectivityObserver.
 */
internal class CacheRepositoryProvider(private val container: DependencyContainer) : Function0<Any> {
    override fun invoke(): Any {
        return ConnectionStatusCheckerHolder(
            internetConnectionStatusChecker = container.connectivityMonitor.value,
        )
    }
}

package ai.priledex.di

import ai.priledex.obfs.contracts.ConnectivityObserver
import ai.priledex.obfs.coordination.ConnectionStatusCheckerHolder

/**
 * Returns a new ConnectionStatusCheckerHolder on each call. preferencesStore must implement
 * ConnectivityObserver or the cast throws.
 */
internal class CacheRepositoryProvider(private val container: DependencyContainer) : Function0<Any> {
    override fun invoke(): Any {
        val preferencesStore = container.preferencesStore.value as ConnectivityObserver
        return ConnectionStatusCheckerHolder(
            internetConnectionStatusChecker = preferencesStore,
        )
    }
}

package ai.priledex.di

import ai.priledex.obfs.network.ConnectivityMonitor

/**
 * Each call returns a new ConnectivityMonitor built from container.appContext.
 */
internal class PreferencesStoreFactory(
    private val container: DependencyContainer,
) : () -> ConnectivityMonitor {
    override fun invoke() = ConnectivityMonitor(container.appContext.value)
}

package ai.priledex.di

import ai.priledex.obfs.network2.PreferencesStore

/**
 * Each call returns a new PreferencesStore built from container.appContext.
 */
internal class PreferencesStoreFactory(
    private val container: DependencyContainer,
) : () -> PreferencesStore {
    override fun invoke() = PreferencesStore(container.appContext)
}

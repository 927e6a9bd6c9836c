/*
 * Each call wraps the application context value in a new CredentialStore.
 */
package ai.priledex.di

import ai.priledex.obfs.prefs.CredentialStore

internal class ContextStorageFactory(
    private val container: DependencyContainer,
) : () -> CredentialStore {
    override fun invoke() = CredentialStore(container.appContext.value)
}

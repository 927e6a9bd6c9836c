/*
 * Builds a SessionTimeoutTracker per call and hands it the session teardown as its cleaner, the
 * credential store as its local source, and dispatchersProvider as its coroutine context.
 */
package ai.priledex.di

import ai.priledex.obfs.download.SessionTimeoutTracker

internal class MessageStoreFactory(
    private val container: DependencyContainer,
) : () -> SessionTimeoutTracker {
    override fun invoke() = SessionTimeoutTracker(
        localDataCleaner = container.sessionTeardown,
        localDataSource = container.credentialStore,
        coroutineContext = container.dispatchersProvider,
    )
}

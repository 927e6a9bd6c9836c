package ai.priledex.di

import ai.priledex.obfs.coordination.SessionTeardown

/**
 * Each call builds a new SessionTeardown. Container members are read at call time and bound by
 * name, so parameter order doesn't matter.
 */
internal class UseCaseHubFactory(
    private val container: DependencyContainer,
) : () -> SessionTeardown {
    override fun invoke() = SessionTeardown(
        securedPreferences = container.alertDialogFactory,
        authClient = container.authenticatedClientHolder,
        unauthClient = container.unauthenticatedClientHolder,
        requestFactory = container.apolloRequestFactory,
        websocketManager = container.chatProcessor,
        remoteRepository = container.sendContextUseCase,
    )
}

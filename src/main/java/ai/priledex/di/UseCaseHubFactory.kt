/*
 * Builds a SessionTeardown from six container members. Five are read through .value at call time:
 * subscriptions, the authenticated and unauthenticated Apollo client holders, session data and the
 * referral manager. configHolder is passed directly.
 */
package ai.priledex.di

import ai.priledex.obfs.coordination.SessionTeardown

internal class UseCaseHubFactory(
    private val container: DependencyContainer,
) : () -> SessionTeardown {
    override fun invoke() = SessionTeardown(
        subscriptionManager = container.subscriptionManager.value,
        authenticatedApolloClientProvider = container.authenticatedClientHolder.value,
        notAuthenticatedApolloClientProvider = container.unauthenticatedClientHolder.value,
        sessionDataProvider = container.sessionDataFetcher.value,
        setReferralActionHelper = container.lazyReferralManager.value,
        configurationRepository = container.configHolder,
    )
}

/*
 * Assembles a SessionServices on each invoke from five container entries, each read through
 * .value.
 */
package ai.priledex.di

import ai.priledex.obfs.coordination.SessionServices

internal class ConfigRepositoryProvider(private val container: DependencyContainer) : Function0<Any> {
    override fun invoke(): Any {
        // All five lookups run before SessionServices is constructed.
        val subscriptionManager = container.subscriptionManager.value
        // The authenticated and unauthenticated holders are distinct entries, and each must go to
        // its matching constructor parameter.
        val authenticatedClientHolder = container.authenticatedClientHolder.value
        val unauthenticatedClientHolder = container.unauthenticatedClientHolder.value
        val sessionDataProvider = container.sessionDataFetcher.value
        // The referral manager is passed as the setReferralActionHelper argument.
        val referralManager = container.lazyReferralManager.value

        // Named arguments bind each local to its parameter regardless of position.
        return SessionServices(
            subscriptionManager = subscriptionManager,
            authenticatedApolloClientProvider = authenticatedClientHolder,
            notAuthenticatedApolloClientProvider = unauthenticatedClientHolder,
            sessionDataProvider = sessionDataProvider,
            setReferralActionHelper = referralManager,
        )
    }
}

package ai.priledex.di

import ai.priledex.obfs.coordination.SessionServices

/**
 * Builds a new SessionServices on each call from five container entries.
 */
internal class ConfigRepositoryProvider(private val container: DependencyContainer) : Function0<Any> {
    override fun invoke(): Any {
        // All five lookups run before SessionServices is constructed.
        val alertDialogFactory = container.alertDialogFactory.value
        val authenticatedClientHolder = container.authenticatedClientHolder.value
        val unauthenticatedClientHolder = container.unauthenticatedClientHolder.value
        val observable = container.apolloRequestFactory.value
        val referralManager = container.chatProcessor.value

        return SessionServices(
            subscriptionManager = alertDialogFactory,
            authenticatedApolloClientProvider = authenticatedClientHolder,
            notAuthenticatedApolloClientProvider = unauthenticatedClientHolder,
            sessionDataProvider = observable,
            setReferralActionHelper = referralManager,
        )
    }
}

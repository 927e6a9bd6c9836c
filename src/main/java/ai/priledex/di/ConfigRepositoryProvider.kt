package ai.priledex.di

import ai.priledex.obfs.coordination.SessionServices
import ai.priledex.obfs.download.SubscriptionManager
import ai.priledex.obfs.events.Callback2
import ai.priledex.network2.AuthenticatedClientHolder
import ai.priledex.network2.UnauthenticatedClientHolder
import ai.priledex.obfs.session.SessionDataProvider

/**
 * Builds a new SessionServices on each call from five container entries.
 */
internal class ConfigRepositoryProvider(private val container: DependencyContainer) : Function0<Any> {
    override fun invoke(): Any {
        // All five lookups are unchecked casts, so a mismatch throws before SessionServices is
        // constructed. chatProcessor is cast to Callback2, as in ViewModelFactoryProvider.
        val alertDialogFactory = container.alertDialogFactory.value as SubscriptionManager
        val authenticatedClientHolder2 = container.authenticatedClientHolder.value as AuthenticatedClientHolder
        val unauthenticatedClientHolder2 = container.unauthenticatedClientHolder.value as UnauthenticatedClientHolder
        val observable = container.apolloRequestFactory.value as SessionDataProvider
        val callback2 = container.chatProcessor.value as Callback2

        return SessionServices(
            subscriptionManager = alertDialogFactory,
            authenticatedApolloClientProvider = authenticatedClientHolder2,
            notAuthenticatedApolloClientProvider = unauthenticatedClientHolder2,
            sessionDataProvider = observable,
            setReferralActionHelper = callback2,
        )
    }
}

/*
 * Shuts down session work in a fixed order. It cancels subscriptions, rebuilds the session state
 * from the stored auth configuration, resets both network clients, and then deactivates referral
 * handling. Everything runs on the calling thread, which blocks while the state is stored.
 */
package ai.priledex.obfs.coordination

import ai.priledex.obfs.chat.JwtAuthConfiguration
import ai.priledex.obfs.chat.AnonymousSession
import ai.priledex.obfs.chat.AuthenticatedSession
import ai.priledex.obfs.download.SubscriptionManager
import ai.priledex.obfs.events.ReferralActionHelper
import ai.priledex.obfs.events.ReferralManager
import ai.priledex.network2.AuthenticatedClientHolder
import ai.priledex.network2.SessionDataFetcher
import ai.priledex.network2.UnauthenticatedClientHolder
import ai.priledex.chat.remote.ConfigHolder
import ai.priledex.obfs.session.SessionDataProvider
import kotlin.concurrent.withLock
import kotlinx.coroutines.runBlocking

internal class SessionTeardown(
    private val subscriptionManager: SubscriptionManager,
    private val authenticatedApolloClientProvider: AuthenticatedClientHolder,
    private val notAuthenticatedApolloClientProvider: UnauthenticatedClientHolder,
    private val sessionDataProvider: SessionDataProvider,
    private val setReferralActionHelper: ReferralActionHelper,
    private val configurationRepository: ConfigHolder
) {
    fun teardown() {
        subscriptionManager.cancelAll()
        // With no stored configuration, teardown stops after cancelling subscriptions, so the
        // clients and referral state are left untouched.
        val configuration = configurationRepository.configurationLocalDataSource.configuration ?: return
        val authConfiguration = configuration.authConfiguration
        // A JWT configuration passes its token to a new AuthenticatedSession, and every other auth
        // configuration falls back to AnonymousSession.
        val sessionState = if (authConfiguration is JwtAuthConfiguration) {
            AuthenticatedSession(authToken = authConfiguration.token)
        } else {
            AnonymousSession
        }
        // runBlocking lets this non-suspending method wait until the state is stored before the
        // clients are reset.
        runBlocking { (sessionDataProvider as SessionDataFetcher).setSessionState(sessionState) }
        authenticatedApolloClientProvider.reset()
        // Close and drop the cached unauthenticated client under its lock
        notAuthenticatedApolloClientProvider.lock.withLock {
            notAuthenticatedApolloClientProvider.apolloClient?.close()
            notAuthenticatedApolloClientProvider.apolloClient = null
        }
        // The cast throws ClassCastException unless the helper is a ReferralManager. The manager
        // is marked inactive before its job is cancelled and its state is reset.
        val referralManager = setReferralActionHelper as ReferralManager
        referralManager.active = false
        referralManager.job?.cancel()
        referralManager.reset(true)
    }
}

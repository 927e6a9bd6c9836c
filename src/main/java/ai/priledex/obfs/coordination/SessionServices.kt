/*
 * Groups session-level services into one object: subscriptions, the authenticated and
 * unauthenticated client holders, session data and referral action handling.
 */
package ai.priledex.obfs.coordination

import ai.priledex.network2.AuthenticatedClientHolder
import ai.priledex.network2.UnauthenticatedClientHolder
import ai.priledex.obfs.session.SessionDataProvider
import ai.priledex.obfs.download.SubscriptionManager
import ai.priledex.obfs.events.ReferralActionHelper

internal class SessionServices(
    val subscriptionManager: SubscriptionManager,
    val authenticatedApolloClientProvider: AuthenticatedClientHolder,
    val notAuthenticatedApolloClientProvider: UnauthenticatedClientHolder,
    val sessionDataProvider: SessionDataProvider,
    val setReferralActionHelper: ReferralActionHelper
)

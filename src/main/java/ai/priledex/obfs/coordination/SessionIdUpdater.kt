/*
 * Submits a referral action for the current session's conversation, using the given sessionId as
 * the referral ID. Session data is fetched on the caller's context, and the submission runs on the
 * repository's IO dispatcher.
 */
package ai.priledex.obfs.coordination

import ai.priledex.network2.SessionDataFetcher
import ai.priledex.chat.remote.ChatRemoteDataSource
import ai.priledex.chat.remote.SubmitReferralAction
import ai.priledex.obfs.session.SessionDataProvider
import kotlinx.coroutines.withContext

internal class SessionIdUpdater(
    private val sessionDataProvider: SessionDataProvider,
    private val conversationRepository: ChatRemoteDataSource
) {
    suspend fun updateSessionId(sessionId: String) {
        val conversationConfiguration = (sessionDataProvider as SessionDataFetcher).fetch()
        withContext(conversationRepository.dispatchersProvider.ioDispatcher) {
            // Because invoke receives the withContext scope, any coroutine it launches there must
            // finish before updateSessionId returns.
            SubmitReferralAction(
                owner = conversationRepository,
                conversationId = conversationConfiguration.conversationId,
                referralId = sessionId
            ).invoke(this)
        }
    }
}

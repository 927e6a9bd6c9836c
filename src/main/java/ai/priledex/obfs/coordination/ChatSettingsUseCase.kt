package ai.priledex.obfs.coordination

import ai.priledex.chat.remote.ChatRemoteDataSource
import ai.priledex.chat.remote.ConfigHolder
import ai.priledex.chat.remote.SubmitReferralAction
import ai.priledex.network2.SessionDataFetcher
import ai.priledex.obfs.exceptions.ClientConfigException
import ai.priledex.obfs.session.SessionDataProvider
import kotlinx.coroutines.withContext

/**
 * Sends the configured referral that starts a new conversation.
 */
internal class ChatSettingsUseCase(
    private val configHolder: ConfigHolder,
    private val observable: SessionDataProvider,
    private val conversationRepository: ChatRemoteDataSource,
) {
    suspend fun execute() {
        // Fails with ClientConfigException before any network call when no configuration is
        // stored.
        val configuration = configHolder.configurationLocalDataSource.configuration ?: throw ClientConfigException()
        // The provider must also be a SessionDataFetcher, otherwise this cast throws
        // ClassCastException.
        val sessionData = (observable as SessionDataFetcher).fetch()
        // Only the request runs on the IO dispatcher; execute resumes on the caller's context
        // afterwards.
        withContext(conversationRepository.dispatchersProvider.ioDispatcher) {
            // The referral comes from the stored configuration, not from the caller.
            SubmitReferralAction(conversationRepository, sessionData.conversationId, configuration.conversationInitReferral).invoke(this)
        }
    }
}

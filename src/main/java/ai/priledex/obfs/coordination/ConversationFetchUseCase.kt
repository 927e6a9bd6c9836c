/*
 * Sends a string as a text message into the current session's conversation. The session is read
 * first, then the send runs on the repository's IO dispatcher.
 */
package ai.priledex.obfs.coordination

import ai.priledex.chat.remote.ChatRemoteDataSource
import ai.priledex.chat.remote.SendTextMessageLambda
import ai.priledex.network2.SessionDataFetcher
import ai.priledex.obfs.session.SessionDataProvider
import kotlinx.coroutines.withContext

internal class ConversationFetchUseCase(
    val sessionDataProvider: SessionDataProvider,
    val conversationRepository: ChatRemoteDataSource,
) {
    suspend fun fetchConversation(savedId: String) {
        // The cast throws ClassCastException unless the provider is a SessionDataFetcher; fetch
        // supplies the conversation id.
        val sessionData = (sessionDataProvider as SessionDataFetcher).fetch()
        // SendTextMessageLambda is passed as the withContext block itself, so it runs on the IO
        // dispatcher with savedId as the text.
        withContext(
            conversationRepository.dispatchersProvider.ioDispatcher,
            SendTextMessageLambda(
                owner = conversationRepository,
                conversationId = sessionData.conversationId,
                text = savedId,
            )
        )
    }
}

/*
 * sendButton reads the session, then runs ClickButton on the repository's IO dispatcher with the
 * conversation id, the button id and the session's user id, and returns the resulting Button.
 */
package ai.priledex.obfs.coordination

import ai.priledex.chat.remote.ChatRemoteDataSource
import ai.priledex.chat.remote.ClickButton
import ai.priledex.network2.SessionDataFetcher
import ai.priledex.obfs.chat.Button
import ai.priledex.obfs.session.SessionDataProvider
import kotlinx.coroutines.withContext

/**
 * Sends a tapped reply button to the conversation and returns the message the server stored.
 */
internal class SendButtonUseCase(
    private val apolloRequestFactory: SessionDataProvider,
    private val conversationRepository: ChatRemoteDataSource,
) {
    suspend fun sendButton(buttonId: String, draftId: String): Button {
        // The provider must also be a SessionDataFetcher, or this cast throws ClassCastException.
        val sessionData = (apolloRequestFactory as SessionDataFetcher).fetch()
        return withContext(conversationRepository.dispatchersProvider.ioDispatcher) {
            // copy runs after withContext has returned to the caller's dispatcher, and it changes
            // only draftId.
            ClickButton(conversationRepository, sessionData.conversationId, buttonId, sessionData.userId).invoke()
        }.copy(draftId = draftId)
    }
}

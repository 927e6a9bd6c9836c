package ai.priledex.di

import ai.priledex.obfs.coordination.MessageRepository
import ai.priledex.obfs.session.SessionDataProvider

/**
 * Returns a new MessageRepository on each call over the conversation repository, the session data
 * and the container's fileHelper.
 */
internal class MessageRepositoryProvider(private val container: DependencyContainer) : Function0<Any> {
    override fun invoke(): Any {
        val conversationRepository2 = container.conversationRepository
        val sessionDataProvider = container.apolloRequestFactory.value as SessionDataProvider
        val fileHelperHolder = with(container) { fileHelper }

        return MessageRepository(
            conversationRepository = conversationRepository2,
            sessionDataProvider = sessionDataProvider,
            fileHelperHolder = fileHelperHolder,
        )
    }
}

/*
 * Builds a MessageRepository from three container entries. conversationRepository and fileHelper
 * are used as returned, and sessionDataFetcher is unwrapped through .value.
 */
package ai.priledex.di

import ai.priledex.obfs.coordination.MessageRepository

internal class MessageRepositoryProvider(private val container: DependencyContainer) : Function0<Any> {
    override fun invoke(): Any {
        val conversationRepository = container.conversationRepository
        val sessionDataProvider = container.sessionDataFetcher.value
        // The fileHelper entry itself goes to the fileHelperHolder parameter, and no holder is
        // built around it here.
        val fileHelperHolder = with(container) { fileHelper }

        return MessageRepository(
            conversationRepository = conversationRepository,
            sessionDataProvider = sessionDataProvider,
            fileHelperHolder = fileHelperHolder,
        )
    }
}

/*
 * Assembles a separate SessionDataFetcher on each invoke from four container members:
 * configHolder, credentialsRepo, apolloRepository as the messages repository, and the chat
 * processor's message holder.
 */
package ai.priledex.di

import ai.priledex.network2.SessionDataFetcher

internal class CompositeRepositoryFactory(
    private val container: DependencyContainer,
) : () -> SessionDataFetcher {
    override fun invoke(): SessionDataFetcher = SessionDataFetcher(
        configRepo = container.configHolder,
        credentialsRepo = container.credentialsRepo,
        messagesRepo = container.apolloRepository,
        messageStore = container.chatProcessorMessagesHolder,
    )
}

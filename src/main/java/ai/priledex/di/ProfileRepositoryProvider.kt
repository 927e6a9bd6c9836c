package ai.priledex.di

import ai.priledex.obfs.coordination.ChatSettingsUseCase
import ai.priledex.chat.remote.ConfigHolder
import ai.priledex.obfs.session.SessionDataProvider

/**
 * Returns a new ChatSettingsUseCase on each call. sendContextUseCase is read without `.value` and
 * must already be a ConfigHolder.
 */
internal class ProfileRepositoryProvider(private val container: DependencyContainer) : Function0<Any> {
    override fun invoke(): Any {
        val sessionDataProvider = container.apolloRequestFactory.value as SessionDataProvider
        val conversationRepository2 = container.conversationRepository
        val configHolder = container.sendContextUseCase as ConfigHolder
        return ChatSettingsUseCase(
            configHolder = configHolder,
            observable = sessionDataProvider,
            conversationRepository = conversationRepository2,
        )
    }
}

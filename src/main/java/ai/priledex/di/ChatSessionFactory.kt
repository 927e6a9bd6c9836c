package ai.priledex.di

import ai.priledex.obfs.events.ReferralManager

/**
 * Each call creates a new ReferralManager and passes container.sdkScope as its sdkScope.
 */
internal class ChatSessionFactory(
    private val container: DependencyContainer,
) : () -> ReferralManager {
    override fun invoke() = ReferralManager(
        sendInitialReferralUseCase = container.chatSettingsUseCase,
        sendReferralUseCase = container.sessionIdUpdater,
        sdkScope = container.sdkScope,
    )
}

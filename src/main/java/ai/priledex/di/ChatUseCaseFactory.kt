/*
 * Each call returns a new UserStatusUpdater that shares the container's conversation repository
 * and the session data fetcher value read at that moment.
 */
package ai.priledex.di

import ai.priledex.obfs.coordination.UserStatusUpdater

internal class ChatUseCaseFactory(
    private val container: DependencyContainer,
) : () -> UserStatusUpdater {
    override fun invoke() = UserStatusUpdater(
        sessionDataProvider = container.sessionDataFetcher.value,
        conversationRepository = container.conversationRepository,
    )
}

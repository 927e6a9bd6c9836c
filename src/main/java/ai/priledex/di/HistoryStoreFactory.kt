package ai.priledex.di

import ai.priledex.obfs.coordination.UserStatusIntervalRegistry

/**
 * Each call creates a new UserStatusIntervalRegistry backed by container.sessionManager.
 */
internal class HistoryStoreFactory(
    private val container: DependencyContainer,
) : () -> UserStatusIntervalRegistry {
    override fun invoke(): UserStatusIntervalRegistry =
        UserStatusIntervalRegistry(userStatusIntervalManager = container.sessionManager)
}

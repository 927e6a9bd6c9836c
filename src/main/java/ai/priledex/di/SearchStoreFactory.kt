package ai.priledex.di

import ai.priledex.obfs.coordination.UserStatusIntervalHolder

/**
 * Each call creates a new UserStatusIntervalHolder backed by container.sessionManager.
 */
internal class SearchStoreFactory(
    private val container: DependencyContainer,
) : () -> UserStatusIntervalHolder {
    override fun invoke(): UserStatusIntervalHolder =
        UserStatusIntervalHolder(userStatusIntervalManager = container.sessionManager)
}

package ai.priledex.di

import ai.priledex.chat.remote.ConfigHolder

/**
 * Returns a new ConfigHolder on each call. The configurationLocalDataSource entry must be a
 * ConfigurationLocalDataSource.
 */
internal class ScopeProvider(private val container: DependencyContainer) : Function0<Any> {
    override fun invoke(): Any {
        return ConfigHolder(
            configurationLocalDataSource = container.configurationLocalDataSource.value,
        )
    }
}

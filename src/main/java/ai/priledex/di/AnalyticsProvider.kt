package ai.priledex.di

import ai.priledex.obfs.prefs.ConfigurationHolder

/**
 * Returns a new ConfigurationHolder on each call, from the same uiConfigMapper entry that
 * ConfigurationProvider uses.
 */
internal class AnalyticsProvider(private val container: DependencyContainer) : Function0<Any> {
    override fun invoke(): Any {
        return ConfigurationHolder(
            configurationFactory = container.uiConfigMapper,
        )
    }
}

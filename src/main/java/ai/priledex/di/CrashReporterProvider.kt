package ai.priledex.di

import ai.priledex.obfs.config3.ConfigurationProvider

/**
 * Returns a new ConfigurationProvider on each call. The uiConfigMapper entry must be a
 * ChatConfigProvider.
 */
internal class CrashReporterProvider(private val container: DependencyContainer) : Function0<Any> {
    override fun invoke(): Any {
        return ConfigurationProvider(
            configurationFactory = container.uiConfigMapper,
        )
    }
}

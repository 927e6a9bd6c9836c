package ai.priledex.di

import ai.priledex.obfs.prefs.ConfigurationHolder
import ai.priledex.obfs.remote.ConfigurationRepository

/**
 * Returns a new ConfigurationRepository on each call. The configurationFactory entry must resolve
 * to a ConfigurationHolder.
 */
internal class WorkerProvider(private val container: DependencyContainer) : Function0<Any> {
    override fun invoke(): Any {
        val configurationHolder = container.configurationFactory.value as ConfigurationHolder
        return ConfigurationRepository(configurationHolder = configurationHolder)
    }
}

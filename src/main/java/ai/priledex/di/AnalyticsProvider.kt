package ai.priledex.di

import ai.priledex.obfs.chatconfig.ChatConfigProvider
import ai.priledex.obfs.prefs.ConfigurationHolder

/**
 * Returns a new ConfigurationHolder on each call, from the same chatItemsMapper entry that
 * ConfigurationProvider uses.
 */
internal class AnalyticsProvider(private val container: DependencyContainer) : Function0<Any> {
    override fun invoke(): Any {
        val configProvider2 = container.chatItemsMapper as ChatConfigProvider
        return ConfigurationHolder(
            configurationFactory = configProvider2,
        )
    }
}

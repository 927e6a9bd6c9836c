package ai.priledex.di

import ai.priledex.obfs.prefs.DefaultRegistry
import ai.priledex.chat.remote.LayoutConfigurationRepository

/**
 * Returns a new LayoutConfigurationRepository on each call. The uuidGenerator entry must resolve
 * to a DefaultRegistry.
 */
internal class PolicyProvider(private val container: DependencyContainer) : Function0<Any> {
    override fun invoke(): Any {
        val defaultRegistry = container.uuidGenerator.value as DefaultRegistry
        return LayoutConfigurationRepository(
            layoutConfigurationLocalDataSource = defaultRegistry,
        )
    }
}

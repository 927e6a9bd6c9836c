package ai.priledex.di

import ai.priledex.chat.remote.LayoutConfigurationRepository

/**
 * Returns a new LayoutConfigurationRepository on each call. The defaultRegistry entry must resolve
 * to a DefaultRegistry.
 */
internal class PolicyProvider(private val container: DependencyContainer) : Function0<Any> {
    override fun invoke(): Any {
        return LayoutConfigurationRepository(
            layoutConfigurationLocalDataSource = container.defaultRegistry.value,
        )
    }
}

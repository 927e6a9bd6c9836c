package ai.priledex.di

import ai.priledex.chat.remote.ColorsConfigHolder

/**
 * Returns a new ColorsConfigHolder on each call. The prefsConfigurationHolder entry must resolve
 * to a ConfigurationHolder.
 */
internal class WorkerProvider(private val container: DependencyContainer) : Function0<Any> {
    override fun invoke(): Any {
        return ColorsConfigHolder(colorsConfigurationLocalDataSource = container.prefsConfigurationHolder.value)
    }
}

package ai.priledex.di

import ai.priledex.obfs.coordination.ConfigurationHolder

/**
 * Each call creates a new ConfigurationHolder whose configurationRepository is
 * container.configHolder.
 */
internal class ProfileUseCaseFactory(
    private val container: DependencyContainer,
) : () -> ConfigurationHolder {
    override fun invoke(): ConfigurationHolder =
        ConfigurationHolder(configurationRepository = container.configHolder)
}

package ai.priledex.di

import ai.priledex.obfs.coordination.ColorsConfigHolder

/**
 * Each call creates a new ColorsConfigHolder whose colorsConfigurationRepository is
 * container.remoteColorsConfigHolder.
 */
internal class ConfigUseCaseFactory(
    private val container: DependencyContainer,
) : () -> ColorsConfigHolder {
    override fun invoke(): ColorsConfigHolder =
        ColorsConfigHolder(colorsConfigurationRepository = container.remoteColorsConfigHolder)
}

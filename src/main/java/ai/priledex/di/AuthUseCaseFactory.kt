/*
 * A function-typed factory lets the container hand out ColorsConfigurationHolder instances on
 * demand, and callers invoke it like a function, as factory().
 */
package ai.priledex.di

import ai.priledex.obfs.coordination.ColorsConfigurationHolder

/**
 * Each call builds a new ColorsConfigurationHolder backed by
 * container.remoteColorsConfigHolder.
 */
internal class AuthUseCaseFactory(
    private val container: DependencyContainer,
) : () -> ColorsConfigurationHolder {
    /**
     * The factory keeps no reference to the holder it returns.
     */
    override fun invoke(): ColorsConfigurationHolder {
        return ColorsConfigurationHolder(
            colorsConfigurationRepository = container.remoteColorsConfigHolder,
        )
    }
}

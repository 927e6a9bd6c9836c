/*
 * Builds a ColorsProvider on each invoke from the container's colorsConfigHolder entry, passed as
 * is without .value.
 */
package ai.priledex.di

import ai.priledex.obfs.config.ColorsProvider

internal class ApiProvider(private val container: DependencyContainer) : Function0<Any> {
    override fun invoke(): Any {
        return ColorsProvider(
            getColorsConfigurationUseCase = container.colorsConfigHolder,
        )
    }
}

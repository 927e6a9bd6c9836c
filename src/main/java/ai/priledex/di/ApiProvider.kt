package ai.priledex.di

import ai.priledex.obfs.config.ColorsProvider
import ai.priledex.obfs.coordination.ColorsConfigHolder

/**
 * Returns a new ColorsProvider on each call. The colorsConfigHolder entry must be a
 * ColorsConfigHolder.
 */
internal class ApiProvider(private val container: DependencyContainer) : Function0<Any> {
    override fun invoke(): Any {
        val colorsConfigHolder2 = container.colorsConfigHolder as ColorsConfigHolder
        return ColorsProvider(
            getColorsConfigurationUseCase = colorsConfigHolder2,
        )
    }
}

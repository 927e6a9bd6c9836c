package ai.priledex.di

import ai.priledex.obfs.config2.UiConfigMapper

/**
 * Returns a new UiConfigMapper on each call. contextAware must be ContextAware and contextProvider
 * a ContextProvider.
 */
internal class SessionProvider(private val container: DependencyContainer) : Function0<Any> {
    override fun invoke(): Any {
        val contextAware = container.contextAware.value
        val contextProvider = container.contextProvider.value

        return UiConfigMapper(
            defaultColorsConfigurationProvider = contextAware,
            defaultStringsConfigurationProvider = contextProvider,
        )
    }
}

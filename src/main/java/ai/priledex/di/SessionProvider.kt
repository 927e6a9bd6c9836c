package ai.priledex.di

import ai.priledex.obfs.config2.UiConfigMapper

/**
 * Returns a new UiConfigMapper on each call. networkUtils must be ContextAware and fileRestService
 * a ContextProvider.
 */
internal class SessionProvider(private val container: DependencyContainer) : Function0<Any> {
    override fun invoke(): Any {
        val contextAware = container.networkUtils.value
        val contextProvider = container.fileRestService.value

        return UiConfigMapper(
            defaultColorsConfigurationProvider = contextAware,
            defaultStringsConfigurationProvider = contextProvider,
        )
    }
}

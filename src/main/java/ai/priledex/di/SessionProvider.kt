package ai.priledex.di

import ai.priledex.obfs.config2.UiConfigMapper
import ai.priledex.obfs.context.ContextAware
import ai.priledex.obfs.context.ContextProvider

/**
 * Returns a new UiConfigMapper on each call. networkUtils must be ContextAware and fileRestService
 * a ContextProvider.
 */
internal class SessionProvider(private val container: DependencyContainer) : Function0<Any> {
    override fun invoke(): Any {
        val networkUtils2 = container.networkUtils.value as ContextAware
        val fileRestService2 = container.fileRestService.value as ContextProvider

        return UiConfigMapper(
            defaultColorsConfigurationProvider = networkUtils2,
            defaultStringsConfigurationProvider = fileRestService2,
        )
    }
}

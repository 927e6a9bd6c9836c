/*
 * Builds a ChatEventLogClient over the authenticated OkHttpClient, with configuration, URL
 * building, locale and app info entries from the container.
 */
package ai.priledex.di

import ai.priledex.network.ChatEventLogClient

internal class NetworkClientProvider(private val container: DependencyContainer) : Function0<Any> {
    override fun invoke(): Any {
        // Every entry is read on invoke, when this client is first requested.
        val okHttpClient = container.authenticatedHttpClient.value
        val configurationLocalDataSource = container.configurationLocalDataSource.value
        // endpointUrlBuilder is the only one of these five read without .value, and it is passed
        // as networkUtils.
        val endpointUrlBuilder = container.endpointUrlBuilder
        // The locale provider goes to the languageProvider parameter.
        val localeProvider = container.contextLocaleProvider.value
        val appInfoHolder = container.appInfoHolder.value
        return ChatEventLogClient(
            httpClient = okHttpClient,
            configurationSource = configurationLocalDataSource,
            networkUtils = endpointUrlBuilder,
            languageProvider = localeProvider,
            appInfo = appInfoHolder,
        )
    }
}

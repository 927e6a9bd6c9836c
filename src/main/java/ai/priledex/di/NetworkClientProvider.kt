package ai.priledex.di

import ai.priledex.obfs.appinfo.AppInfoHolder
import ai.priledex.obfs.locale.Renderable
import ai.priledex.network.ChatEventLogClient
import ai.priledex.obfs.prefs.ConfigurationLocalDataSource
import ai.priledex.obfs.websocket.NetworkUtils2

/**
 * Builds a new ChatEventLogClient on each call from five container entries.
 */
internal class NetworkClientProvider(private val container: DependencyContainer) : Function0<Any> {
    override fun invoke(): Any {
        // Every cast runs on invoke. A wrong registration surfaces as ClassCastException only when
        // this client is first requested.
        val okHttpClient = container.authenticatedHttpClient.value as okhttp3.OkHttpClient
        val moshi = container.moshi.value as ConfigurationLocalDataSource
        val networkUtils2 = container.networkUtils2 as NetworkUtils2
        val networkUtils = container.networkFactory.value as Renderable
        val cacheFactory2 = container.cacheFactory.value as AppInfoHolder
        return ChatEventLogClient(
            httpClient = okHttpClient,
            configurationSource = moshi,
            networkUtils = networkUtils2,
            languageProvider = networkUtils,
            appInfo = cacheFactory2,
        )
    }
}

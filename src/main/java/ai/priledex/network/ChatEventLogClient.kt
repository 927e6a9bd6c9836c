/*
 * Sends analytics events to the chat event log endpoint in the background. enqueueEventLog
 * launches an IO coroutine that runs sendEventLog, which gathers app, locale and configuration
 * data, builds a ChatEventLogRestRequest JSON body and posts it to the URL from buildEventLogUrl.
 * Any failure, including missing configuration or a non-success response, is logged and dropped.
 */
package ai.priledex.network

import ai.priledex.PriledexLogger
import ai.priledex.model.ChatEventLogRestRequest
import ai.priledex.obfs.analytics.Attributed
import ai.priledex.obfs.appinfo.AppInfoHolder
import ai.priledex.obfs.exceptions.ClientConfigException
import ai.priledex.obfs.locale.ContextLocaleProvider
import ai.priledex.obfs.locale.Renderable
import ai.priledex.obfs.prefs.ConfigurationLocalDataSource
import ai.priledex.obfs.websocket.EndpointUrlBuilder
import ai.priledex.obfs.websocket.EndpointUrls
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import java.io.IOException

internal class ChatEventLogClient(
    private val httpClient: OkHttpClient,
    private val configurationSource: ConfigurationLocalDataSource,
    private val networkUtils: EndpointUrls,
    private val languageProvider: Renderable,
    private val appInfo: AppInfoHolder,
) : LogsRestService {

    /**
     * The SupervisorJob keeps one failed send from cancelling the scope or the other pending
     * sends.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /**
     * Runs on the calling thread and throws on missing configuration or a non-success HTTP status;
     * only enqueueEventLog calls it, and it catches these.
     */
    private fun sendEventLog(eventLog: Attributed) {
        // Build the URl
        val eventLogUrl = buildEventLogUrl()

        // Build Information
        val time = System.currentTimeMillis()
        // The locale provider must also be a ContextLocaleProvider or the cast throws, which ends
        // this send.
        val language = (languageProvider as ContextLocaleProvider).currentLanguageTag()
        val appName = appInfo.applicationLabel
        // A missing version code or instance ID becomes an empty string rather than failing the
        // send.
        val appVersion = appInfo.versionCode?.toString() ?: ""
        val instanceId = configurationSource.configuration?.instanceId ?: ""

        // Build event log body
        @Suppress("UNCHECKED_CAST")
        val eventLogBody = eventLog.attributes as Map<String, Any>
        val eventLogJson = ChatEventLogRestRequest(
            message = eventLog.name,
            timestamp = time,
            appName = appName,
            appVersion = appVersion,
            instanceId = instanceId,
            additionalData = eventLogBody,
            language = language,
        ).toJson()

        // Build request
        val request = Request.Builder()
            .url(eventLogUrl)
            .post(eventLogJson.toRequestBody("application/json; charset=utf-8".toMediaType()))
            .build()

        // Execute the request synchronously
        httpClient.newCall(request).execute().use { response ->
            if (!response.isSuccessful) throw IOException("Non-200 response: ${response.code} ${response.message}")
        }
    }

    /**
     * Returns at once, so callers get no result and never see send errors.
     */
    override fun enqueueEventLog(eventLog: Attributed) {
        scope.launch {
            runCatching {
                sendEventLog(eventLog)
            }.onFailure { error -> PriledexLogger.e(error) }
        }
    }

    /**
     * Throws ClientConfigException when no configuration or baseUrl is stored; otherwise
     * /chat/events is appended to the REST root built from baseUrl.
     */
    private fun buildEventLogUrl(): String {
        val domain = configurationSource.configuration?.baseUrl
            ?: throw ClientConfigException()
        return "${(networkUtils as EndpointUrlBuilder).buildRestUrl(domain)}/chat/events"
    }
}

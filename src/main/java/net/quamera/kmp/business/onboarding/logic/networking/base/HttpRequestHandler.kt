/*
 * Builds a Ktorfit instance on a Ktor HttpClient configured from an HttpRequestInterface. The
 * client reads JSON leniently and logs all traffic through Napier, with the access token and API
 * key headers masked. It adds every HttpRequestHeader with the value the interface returns, plus
 * fixed JSON and no-cache headers. Responses pass through BaseResponseConverterFactory.
 */
package net.quamera.kmp.business.onboarding.logic.networking.base

import de.jensklingenberg.ktorfit.Ktorfit
import io.github.aakira.napier.Napier
import io.ktor.client.HttpClient
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.plugins.defaultRequest
import io.ktor.client.plugins.logging.LogLevel
import io.ktor.client.plugins.logging.Logger
import io.ktor.client.plugins.logging.Logging
import io.ktor.client.request.header
import io.ktor.serialization.kotlinx.json.json
import kotlinx.serialization.json.Json

object HttpRequestHandler {
    /**
     * Each call builds a new HttpClient and Ktorfit, and nothing is cached between calls.
     */
    fun getKtorfit(
        httpRequestInterface: HttpRequestInterface
    ): Ktorfit {
        val httpClient = HttpClient {
            install(ContentNegotiation) {
                json(
                    Json {
                        isLenient = true
                        // Response fields that the models do not declare are skipped instead of
                        // failing decoding.
                        ignoreUnknownKeys = true
                        // Properties still at their default values are written into request bodies
                        // too.
                        encodeDefaults = true
                    }
                )
            }
            install(Logging) {
                logger = object : Logger {
                    override fun log(message: String) {
                        Napier.v(
                            message,
                            tag = "HTTP Client"
                        )
                    }
                }
                level = LogLevel.ALL
                // Keep credentials out of the request logs
                sanitizeHeader { name ->
                    name == HttpRequestHeader.X_ACCESS_TOKEN.value ||
                        name == HttpRequestHeader.X_API_KEY.value
                }
            }
            defaultRequest {
                // The defaultRequest block runs for each request, so getHeader is asked again
                // every time.
                for (item in HttpRequestHeader.entries) {
                    header(item.value, httpRequestInterface.getHeader(key = item))
                }
                header("Content-Type", "application/json")
                header("Cache-Control", "no-cache")
            }
        }

        return Ktorfit.Builder()
            .httpClient(httpClient)
            .baseUrl(
                url = httpRequestInterface.baseUrl
                    .let { if (it.endsWith("/")) it else "$it/" }
            )
            .converterFactories(BaseResponseConverterFactory())
            .build()
    }
}

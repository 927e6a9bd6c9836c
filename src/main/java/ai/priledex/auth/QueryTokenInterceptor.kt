/*
 * Appends the session's access token to outgoing request URLs as an accessToken query parameter:
 * intercept fetches the token and withAccessToken rewrites the URL.
 */
package ai.priledex.auth

import ai.priledex.obfs.session.SessionDataProvider
import ai.priledex.network2.SessionDataFetcher
import kotlinx.coroutines.runBlocking
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

class QueryTokenInterceptor internal constructor(
    private val sessionDataProvider: SessionDataProvider,
): Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        // Blocks the OkHttp thread until the session fetch completes; the provider must also be a
        // SessionDataFetcher or the cast throws.
        val token = runBlocking {
            (sessionDataProvider as SessionDataFetcher).fetch().accessToken
        }

        val newRequest = token
            ?.let { withAccessToken(chain, it) }
            ?: chain.request().newBuilder().build()
        return chain.proceed(newRequest)
    }

    companion object {

        fun withAccessToken(chain: Interceptor.Chain, accessToken: String): Request {
            val originalRequest = chain.request()
            // The encoded variant inserts the token without percent-encoding it, and an existing
            // accessToken parameter is kept beside the new one.
            val url = originalRequest.url.newBuilder()
                .addEncodedQueryParameter("accessToken", accessToken)
                .build()
            return originalRequest.newBuilder().url(url).build()
        }
    }

}

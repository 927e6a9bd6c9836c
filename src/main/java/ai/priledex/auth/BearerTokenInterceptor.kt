/*
 * Adds a bearer Authorization header, built from the session's access token, to requests passing
 * through an OkHttp client.
 */
package ai.priledex.auth

import ai.priledex.obfs.session.SessionDataProvider
import ai.priledex.network2.SessionDataFetcher
import kotlinx.coroutines.runBlocking
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

class BearerTokenInterceptor(
    private val sessionDataProvider: SessionDataProvider,
): Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        // runBlocking holds the OkHttp thread until fetch returns; the provider must also be a
        // SessionDataFetcher or the cast throws, and a null accessToken sends the request without
        // the header.
        val token = runBlocking {
            (sessionDataProvider as SessionDataFetcher).fetch().accessToken
        }

        val newRequest = token
            ?.let { addBearerHeader(chain, it) }
            ?: chain.request().newBuilder().build()
        return chain.proceed(newRequest)
    }

    companion object {
        fun addBearerHeader(chain: Interceptor.Chain, token: String): Request {
            return chain.request().newBuilder()
                .addHeader("Authorization", "Bearer $token")
                .build()
        }
    }

}

/*
 * Builds an OkHttpClient with 60-second connect, read and write timeouts.
 */
package ai.priledex.di

import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient

internal class HttpClientProvider(private val container: DependencyContainer) : Function0<Any> {
    override fun invoke(): Any {
        // OkHttp runs interceptors in the order they are added, so the auth interceptor handles
        // each request before the logging one.
        return OkHttpClient.Builder()
            .connectTimeout(60, TimeUnit.SECONDS)
            .readTimeout(60, TimeUnit.SECONDS)
            .writeTimeout(60, TimeUnit.SECONDS)
            .addInterceptor(container.authInterceptor.value)
            .addInterceptor(container.loggingInterceptor.value)
            .build()
    }
}

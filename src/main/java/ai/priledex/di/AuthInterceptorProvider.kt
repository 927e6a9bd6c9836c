package ai.priledex.di

import ai.priledex.auth.BearerTokenInterceptor

/**
 * Each call wraps the sessionDataFetcher value in a fresh BearerTokenInterceptor.
 */
internal class AuthInterceptorProvider(private val container: DependencyContainer) : Function0<Any> {
    override fun invoke(): Any {
        return BearerTokenInterceptor(container.sessionDataFetcher.value)
    }
}

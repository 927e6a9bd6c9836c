package ai.priledex.di

import ai.priledex.auth.BearerTokenInterceptor
import ai.priledex.obfs.session.SessionDataProvider

/**
 * Each call wraps the apolloRequestFactory value in a fresh BearerTokenInterceptor.
 */
internal class AuthInterceptorProvider(private val container: DependencyContainer) : Function0<Any> {
    override fun invoke(): Any {
        val sessionDataProvider = container.apolloRequestFactory.value as SessionDataProvider
        return BearerTokenInterceptor(sessionDataProvider)
    }
}

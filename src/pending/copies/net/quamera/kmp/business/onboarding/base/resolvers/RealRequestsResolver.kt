/*
 * Serves onboarding network calls through the RequestsResolver contract. resolve adds nothing of
 * its own and passes every argument to the interface's default implementation. getRequestEndpoint
 * turns an endpoint class into a client created by Ktorfit. resolveRequest runs a call and reports
 * its response. The HttpRequestInterface passed in is the only state held, and it is used only to
 * obtain the Ktorfit instance.
 */
package net.quamera.kmp.business.onboarding.base.resolvers

import kotlin.reflect.KClass
import net.quamera.kmp.business.onboarding.api.PollsRequest
import net.quamera.kmp.business.onboarding.api.createPollsRequest
import net.quamera.kmp.business.onboarding.api.base.BaseResponse
import net.quamera.kmp.business.onboarding.api.base.HttpRequestHandler
import net.quamera.kmp.business.onboarding.api.base.HttpRequestInterface

class RealRequestsResolver(
    private val httpRequestInterface: HttpRequestInterface,
) : RequestsResolver {

    override suspend fun <T : Any> resolve(
        request: suspend () -> BaseResponse<T>,
        onSuccess: ((BaseResponse.Success<T>) -> Unit)?,
        onError: ((BaseResponse.Error) -> Unit)?,
        onFinish: (() -> Unit)?,
        onLoading: ((isLoading: Boolean) -> Unit)?,
        onRetryError: ((BaseResponse.Error) -> Unit)?,
        retryIfError: Boolean
    ): Unit = super<RequestsResolver>.resolve(
        request = request,
        onSuccess = onSuccess,
        onError = onError,
        onFinish = onFinish,
        onLoading = onLoading,
        onRetryError = onRetryError,
        retryIfError = retryIfError,
    )

    /**
     * The Ktorfit instance is fetched from HttpRequestHandler on every call. PollsRequest is the
     * only class mapped to a generated client, and the result is cast to T for the caller.
     */
    override fun <T : Any> getRequestEndpoint(requestEndpointClass: KClass<T>): T {
        val ktorfit = HttpRequestHandler.getKtorfit(httpRequestInterface)

        return when (requestEndpointClass) {
            PollsRequest::class -> {
                ktorfit.createPollsRequest()
            }

            else -> {
                Any()
            }
        } as T
    }

    /**
     * Resolves request and passes its response to the callback.
     */
    override suspend fun <T> resolveRequest(
        requestCall: suspend () -> BaseResponse<T>,
        retryIfError: Boolean,
        callback: ((BaseResponse<T>) -> Unit)
    ) {
        // The call runs once, and its response goes straight to the callback, whether it is a
        // success or an error.
        callback(requestCall())
    }
}

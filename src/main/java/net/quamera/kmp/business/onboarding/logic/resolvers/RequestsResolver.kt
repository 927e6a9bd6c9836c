package net.quamera.kmp.business.onboarding.logic.resolvers

import kotlin.reflect.KClass
import net.quamera.kmp.business.onboarding.logic.networking.base.BaseResponse

/**
 * Gives the Ktorfit endpoints of the onboarding API and runs their calls.
 */
interface RequestsResolver {

    val isEnvironmentDev: Boolean
    val environmentName: String

    fun <T : Any> getRequestEndpoint(requestEndpointClass: KClass<T>): T

    /**
     * Runs requestCall and hands its response, success or error, to callback.
     */
    suspend fun <T> resolveRequest(
        requestCall: suspend () -> BaseResponse<T>,
        retryIfError: Boolean,
        callback: (BaseResponse<T>) -> Unit,
    )

    /**
     * Runs request with onLoading(true) before and onLoading(false) after; a success goes to
     * onSuccess, an error to onError and then onFinalError; onComplete runs last either way.
     */
    suspend fun <T> resolve(
        request: suspend () -> BaseResponse<T>,
        onSuccess: (BaseResponse.Success<T>) -> Unit,
        onError: (BaseResponse.Error) -> Unit = {},
        onComplete: () -> Unit = {},
        onLoading: (Boolean) -> Unit = {},
        onFinalError: (BaseResponse.Error) -> Unit = {},
        retryIfError: Boolean = false,
    ) {
        onLoading(true)
        try {
            resolveRequest(request, retryIfError) { response ->
                when (response) {
                    is BaseResponse.Success -> onSuccess(response)
                    is BaseResponse.Error -> {
                        onError(response)
                        onFinalError(response)
                    }
                }
            }
        } finally {
            onLoading(false)
        }
        onComplete()
    }
}

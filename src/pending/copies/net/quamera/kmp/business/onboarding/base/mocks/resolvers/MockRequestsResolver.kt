/*
 * Mock RequestsResolver that serves registered endpoint objects and runs request lambdas directly.
 * Endpoint objects must first be registered with mockRequest; getRequestEndpoint then returns the
 * first one that is an instance of the requested class, or throws if none matches. simpleCall
 * builds a success or error BaseResponse from a status code, and resolveRequest hands the call's
 * result straight to the callback.
 */
package net.quamera.kmp.business.onboarding.base.mocks.resolvers

import kotlin.reflect.KClass
import net.quamera.kmp.business.onboarding.api.base.BaseResponse
import net.quamera.kmp.business.onboarding.api.base.QuameraErrorResponse
import net.quamera.kmp.business.onboarding.api.base.Error
import net.quamera.kmp.business.onboarding.base.resolvers.RequestsResolver

/**
 * Resolver for mocking HTTP requests.
 */
open class MockRequestsResolver : RequestsResolver {

    // region Mock requests endpoints.
    private val endpoints: MutableList<Any> by lazy { mutableListOf() }

    /**
     * Mocking endpoints data.
     * @param requests endpoints to mock
     */
    open fun mockRequest(vararg requests: Any) {
        // Appends in order and keeps duplicates; because lookup takes the first match, an earlier
        // registration shadows later ones.
        endpoints.addAll(requests)
    }

    /**
     * Simple mock success and error requests.
     * @param response the value to return as a response
     * @param responseCode mocked response code from the mocked call
     * @param errors errors returned from the API
     */
    @Suppress("UNCHECKED_CAST")
    open fun <T : Any> simpleCall(
        response: T? = null,
        responseCode: Int = 200,
        errors: List<Error>? = null
    ): BaseResponse<T> = (if (responseCode in 200 until 300) {
        // Codes 200 through 299 are successes, so 204 lands here; response must then be non-null
        // or the !! throws.
        BaseResponse.success(
            responseCode,
            response!!
        )
    } else {
        BaseResponse.error(
            responseCode,
            QuameraErrorResponse(errors)
        )
    }) as BaseResponse<T>
    // endregion

    override suspend fun <T> resolveRequest(
        requestCall: suspend () -> BaseResponse<T>,
        retryIfError: Boolean,
        callback: (BaseResponse<T>) -> Unit
    ) {
        // Runs the request once; retryIfError has no effect here.
        callback(requestCall())
    }

    /**
     * Delegates to RequestsResolver's default resolve.
     */
    override suspend fun <T : Any> resolve(
        request: suspend () -> BaseResponse<T>,
        onSuccess: ((BaseResponse.Success<T>) -> Unit)?,
        onError: ((BaseResponse.Error) -> Unit)?,
        onFinish: (() -> Unit)?,
        onLoading: ((isLoading: Boolean) -> Unit)?,
        onRetryError: ((BaseResponse.Error) -> Unit)?,
        retryIfError: Boolean
    ) = super.resolve(
        request,
        onSuccess,
        onError,
        onFinish,
        onLoading,
        onRetryError,
        retryIfError
    )

    override fun <T : Any> getRequestEndpoint(requestEndpointClass: KClass<T>): T {
        // isInstance lets a registered subclass or implementation satisfy a request for its
        // supertype.
        val endpoint = endpoints.firstOrNull { requestEndpointClass.isInstance(it) }
        if (endpoint == null) {
            val exception = Exception("${requestEndpointClass.simpleName} not mocked. Call 'mockRequest' function to provide MockRequestsResolver with mocked endpoints.")
            println(exception.message)
            throw exception
        }

        @Suppress("UNCHECKED_CAST")
        return endpoint as T
    }
}

/*
 * Serves request endpoints from a list that tests fill through mockRequest. getRequestEndpoint
 * returns the first registered object that is an instance of the requested class, so endpoints
 * must be registered before code asks for them. Requests resolve by running the call once and
 * passing its result to the callback. simpleCall builds the BaseResponse values that mocked
 * endpoints return.
 */
package net.quamera.kmp.business.onboarding.logic.mocks.resolvers

import kotlin.reflect.KClass
import net.quamera.kmp.business.onboarding.logic.networking.base.BaseResponse
import net.quamera.kmp.business.onboarding.logic.networking.base.QuameraErrorResponse
import net.quamera.kmp.business.onboarding.logic.networking.base.Error
import net.quamera.kmp.business.onboarding.logic.resolvers.RequestsResolver

open class MockRequestsResolver : RequestsResolver {

    /**
     * Duplicates are kept, and lookup stops at the first match, so the earliest registration wins.
     */
    private val endpoints by lazy { mutableListOf<Any>() }

    override val environmentName: String
        get() = "kowalski"

    override val isEnvironmentDev: Boolean
        get() = true

    override fun <T : Any> getRequestEndpoint(requestEndpointClass: KClass<T>): T {
        // isInstance also matches subclasses and implementations of the requested type.
        val requestEndpoint = endpoints.find { requestEndpointClass.isInstance(it) }

        if (requestEndpoint == null) {
            // The below exception would be thrown for each request endpoint that was not mocked
            "${requestEndpointClass.simpleName} not mocked. Call 'mockRequest' function to provide MockRequestsResolver with mocked endpoints.".let {
                val throwable = Exception(it)
                println(throwable.message)
                throw throwable
            }
        }

        @Suppress("UNCHECKED_CAST")
        return requestEndpoint as T
    }

    override suspend fun <T> resolveRequest(
        requestCall: suspend () -> BaseResponse<T>,
        retryIfError: Boolean,
        callback: (BaseResponse<T>) -> Unit
    ) {
        // retryIfError is ignored, and exceptions from requestCall reach the caller.
        callback(requestCall())
    }

    fun mockRequest(vararg requests: Any) {
        endpoints.addAll(requests)
    }

    fun <T : Any> simpleCall(
        response: T? = null,
        responseCode: Int = 200,
        errors: List<Error>? = null,
    ): BaseResponse<T> {
        // For example, 204 gives a success and 404 gives an error wrapping errors, which may be
        // null.
        return if (responseCode in 200..299) {
            // response must be non-null for any 2xx code, or the `!!` throws.
            BaseResponse.success(responseCode, response!!)
        } else {
            BaseResponse.error(responseCode, QuameraErrorResponse(errors))
        }
    }
}

/*
 * Resolves network requests in tests without any networking. Tests register fake endpoint objects
 * with mockRequest, and getRequestEndpoint hands them back by interface type, throwing if none is
 * registered. resolveRequest accepts only SimpleCall instances and invokes the callback
 * synchronously. The callback gets a BaseResponse built from the call's canned response, status
 * code and errors.
 */
package net.quamera.business.mvvm.base.mocks.resolvers

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.ResponseBody.Companion.toResponseBody

import retrofit2.Call
import retrofit2.Callback

import net.quamera.business.basic.logic.mocks.resolvers.BasicMockRequestsResolver
import net.quamera.business.lib.connection.RequestConnectionException
import net.quamera.business.lib.connection.response.business.EmptyResponse
import net.quamera.business.lib.data.error.Error
import net.quamera.business.mvvm.base.resolvers.RequestsResolver
import net.quamera.common.base.exceptions.ShouldNotBeCalledException
import net.quamera.common.base.networking.RequestType
import net.quamera.common.base.networking.response.BaseResponse

open class MockRequestsResolver : BasicMockRequestsResolver(), RequestsResolver {

    /**
     * Keyed by interface class; registering a second mock with the same first interface replaces
     * the earlier one.
     */
    private val endpointsMap: MutableMap<Class<*>, Any> by lazy { mutableMapOf() }

    @Suppress("UNCHECKED_CAST")
    override fun <T> getRequestEndpoint(requestEndpointClass: Class<T>, requestType: RequestType): T {
        // Because T is erased, the cast only rejects a missing entry, and requestType is never
        // read.
        return (endpointsMap[requestEndpointClass] ?: null).run {
            // The message is printed before throwing, so it appears even if a caller swallows the
            // exception.
            this as? T ?: Exception("${requestEndpointClass.simpleName} not mocked. Call 'mockRequest' function to provide MockRequestsResolver with mocked endpoints.").run {
                println(message)
                throw this
            }
        }
    }

    /**
     * Registers endpoint mocks, keyed by their first implemented interface. Expects endpoints mocks to Retrofit calls wrapped into [SimpleCall].
     */
    open fun mockRequest(vararg requests: Any) = requests.forEach { endpointsMap[it::class.java.interfaces[0]] = it }

    /**
     * Registers the endpoint mock that the block builds, as mockRequest(request()) does.
     */
    inline fun <reified T : Any> mockRequest(request: () -> T) = mockRequest(request())

    /**
     * retryIfError is ignored and the callback runs on the calling thread before this method
     * returns.
     */
    override fun resolveRequest(requestCall: Call<out BaseResponse>, retryIfError: Boolean, callback: (BaseResponse?) -> Unit) {
        callback((requestCall as? SimpleCall<*>)?.let { call ->
            if (call.isSuccessful) {
                (call.response as BaseResponse? ?: EmptyResponse()).also {
                    // Sets the status on the response object itself, so a response instance reused
                    // across calls keeps the last code.
                    it.httpStatusCode = call.responseCode
                }
            } else if (!call.errors.isNullOrEmpty()) {
                // A non-2xx call with a non-empty error list becomes a RequestConnectionException
                // carrying the code, the errors and the exception content.
                BaseResponse(call.responseCode, RequestConnectionException(call.responseCode, "", call.errors, call.exceptionContent))
            } else {
                // Round-trips "unknown_error" through a response body, so the exception message is
                // that text.
                BaseResponse(call.responseCode, Exception("unknown_error".toResponseBody("application/json".toMediaType()).string()))
            }
        }
            ?: Exception("${requestCall::class.java.simpleName} not an instance of MockRequestsResolver.SimpleCall.").run {
                println(message)
                throw this
            })
    }

    /**
     * With all defaults it is a successful 200 call whose result is an EmptyResponse.
     * SimpleCall(responseCode = 404) without errors reaches the unknown_error branch.
     */
    class SimpleCall<T>(val response: T? = null, val responseCode: Int = 200, val errors: List<Error>? = null, val exceptionContent: String? = null) : Call<T> {

        /**
         * resolveRequest reads the fields directly, so these Call methods are never needed and
         * throw if reached.
         */
        override fun clone(): Nothing = throw ShouldNotBeCalledException()
        override fun execute(): Nothing = throw ShouldNotBeCalledException()
        override fun request(): Nothing = throw ShouldNotBeCalledException()
        override fun timeout(): Nothing = throw ShouldNotBeCalledException()

        override fun cancel() {}
        override fun enqueue(callback: Callback<T>) {}
        override fun isCanceled(): Boolean = false
        override fun isExecuted(): Boolean = false

        /**
         * Any 2xx code counts: 204 is success, 300 is not.
         */
        val isSuccessful: Boolean
            get() = responseCode in 200..299
    }
}

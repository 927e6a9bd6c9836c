package net.quamera.common.base.core.logic.resolvers

import java.io.IOException
import java.util.concurrent.ConcurrentHashMap
import net.quamera.common.base.networking.RequestType
import net.quamera.common.base.networking.response.BaseResponse
import retrofit2.Call

/**
 * Provides methods responsible for executing requests in background.
 */
interface CoreRequestsResolver {

    fun <T> getRequestEndpoint(requestEndpointClass: Class<T>, requestType: RequestType = RequestType.Quamera()): T

    /**
     * Runs the call in the background; the callback may receive null when no response came.
     */
    fun resolveRequest(requestCall: Call<out BaseResponse>, retryIfError: Boolean, callback: (BaseResponse?) -> Unit)

    /**
     * Runs the call and sorts the outcome: a response without an exception goes to onSuccess, one
     * the server answered with an error (it has an HTTP status) to onError, and no response or a
     * failure before any status to onFailure. onProgress is true while the call runs, and
     * onComplete follows every outcome. With useCache, a successful response is kept for the
     * request's address, and a later cached request that fails is answered with it instead.
     */
    @Suppress("UNCHECKED_CAST")
    fun <T : BaseResponse> resolve(
        call: Call<out T>,
        onSuccess: ((T) -> Unit),
        onError: ((BaseResponse) -> Unit),
        onComplete: (() -> Unit),
        onProgress: ((Boolean) -> Unit),
        onFailure: ((BaseResponse) -> Unit),
        useCache: Boolean
    ) {
        val cacheKey = if (useCache) call.request().url.toString() else null
        onProgress(true)
        resolveRequest(call, false) { response ->
            onProgress(false)
            val cached = cacheKey?.let { ResponseCache.responses[it] }
            when {
                response != null && !response.hasException() -> {
                    cacheKey?.let { ResponseCache.responses[it] = response }
                    onSuccess(response as T)
                }
                cached != null -> onSuccess(cached as T)
                response == null -> onFailure(BaseResponse(exception = IOException("No response")))
                response.httpStatusCode == 0 -> onFailure(response)
                else -> onError(response)
            }
            onComplete()
        }
    }
}

/**
 * Last successful responses of requests resolved with useCache, by request address.
 */
internal object ResponseCache {
    val responses: MutableMap<String, BaseResponse> = ConcurrentHashMap()
}

package net.quamera.business.utils.mvvm

import android.os.Handler
import android.os.Looper
import net.quamera.business.QuameraApplication
import net.quamera.business.basic.android.resolvers.BasicRealRequestsResolver
import net.quamera.business.lib.connection.RequestResultListener
import net.quamera.business.mvvm.base.resolvers.RequestsResolver
import net.quamera.common.base.networking.RequestType
import net.quamera.common.base.networking.response.BaseResponse

import retrofit2.Call

class RealRequestsResolver : BasicRealRequestsResolver(), RequestsResolver {

    /**
     * Retrofit.create requires an interface; each call builds a new proxy from the Retrofit picked
     * by requestType.
     */
    override fun <T> getRequestEndpoint(requestEndpointClass: Class<T>, requestType: RequestType): T {
        return QuameraApplication.getRetrofit(requestType).create(requestEndpointClass)
    }

    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Queued on the async connection handler; the callback may receive null. It runs on the main
     * thread: the view models set their screens' state in it, and a change made on the request's
     * thread while the screen was being composed was lost, leaving the screen without the answer.
     */
    override fun resolveRequest(requestCall: Call<out BaseResponse>, retryIfError: Boolean, callback: (BaseResponse?) -> Unit) {
        QuameraApplication.getConnectionHandlerAsync().addRequest(requestCall, retryIfError,
            RequestResultListener { response -> mainHandler.post { callback(response) } }
        )
    }
}

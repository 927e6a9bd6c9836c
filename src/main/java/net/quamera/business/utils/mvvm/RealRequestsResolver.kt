/*
 * Connects view-model network code to the application's networking. getRequestEndpoint builds a
 * Retrofit proxy for a given endpoint interface, and resolveRequest hands the resulting Call to
 * the shared async connection handler.
 */
package net.quamera.business.utils.mvvm

import net.quamera.business.QuameraApplication
import net.quamera.business.basic.android.resolvers.BasicRealRequestsResolver
import net.quamera.business.lib.connection.RequestResultListener
import net.quamera.business.mvvm.base.resolvers.RequestsResolver
import net.quamera.common.base.networking.RequestType
import net.quamera.common.base.networking.response.BaseResponse

import retrofit2.Call

class RealRequestsResolver : BasicRealRequestsResolver(), RequestsResolver {

    /**
     * The Retrofit instance is picked by requestType, and create returns a proxy that implements
     * the endpoint interface on top of it.
     */
    override fun <T> getRequestEndpoint(requestEndpointClass: Class<T>, requestType: RequestType): T {
        return QuameraApplication.getRetrofit(requestType).create(requestEndpointClass)
    }

    /**
     * The call is queued on the handler, not run here. The callback runs later through
     * RequestResultListener and may get a null response.
     */
    override fun resolveRequest(requestCall: Call<out BaseResponse>, retryIfError: Boolean, callback: (BaseResponse?) -> Unit) {
        QuameraApplication.getConnectionHandlerAsync().addRequest(requestCall, retryIfError,
            RequestResultListener(callback)
        )
    }
}

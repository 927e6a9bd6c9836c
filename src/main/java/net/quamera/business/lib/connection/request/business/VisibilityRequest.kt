/*
 * Retrofit interface for one business's visibility endpoint, where put sends VisibilityParams as
 * the body and get checks a value on the same path.
 */
package net.quamera.business.lib.connection.request.business

import net.quamera.business.lib.connection.response.business.EmptyResponse
import net.quamera.business.lib.data.business.VisibilityParams

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface VisibilityRequest {

    @PUT("me/businesses/{id}/visibility/")
    fun put(@Path("id") businessId: Int,
            @Body params: VisibilityParams): Call<EmptyResponse>

    /**
     * valueToCheck is sent as the value_to_check query parameter. The reply is typed as
     * EmptyResponse, so the caller gets no body data back, only the status of the call.
     */
    @GET("me/businesses/{id}/visibility/")
    fun get(@Path("id") businessId: Int,
            @Query("value_to_check") valueToCheck: Int): Call<EmptyResponse>
}

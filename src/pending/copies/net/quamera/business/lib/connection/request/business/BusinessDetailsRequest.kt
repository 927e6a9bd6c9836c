/*
 * Retrofit calls that read and update one business at the same URL. Both return
 * BusinessDetailsResponse, and the update sends BusinessDetailsParams as its body.
 */
package net.quamera.business.lib.connection.request.business

import net.quamera.business.lib.connection.response.business.BusinessDetailsResponse
import net.quamera.business.lib.data.business.BusinessDetailsParams
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PUT
import retrofit2.http.Path

interface BusinessDetailsRequest {

    @GET("me/businesses/{id}/")
    fun get(@Path("id") id: Int): Call<BusinessDetailsResponse>

    @PUT("me/businesses/{id}/")
    fun put(
            @Path("id") businessId: Int,
            @Body businessParams: BusinessDetailsParams
    ): Call<BusinessDetailsResponse>

}

/*
 * Declares calls for a business's card readers. get lists the registered readers, and post
 * registers a new device from the given parameters.
 */
package net.quamera.business.lib.connection.request.business.stripe

import net.quamera.business.lib.connection.response.business.stripe.StripeGetReadersResponse
import net.quamera.business.lib.connection.response.business.stripe.StripeRegisterDeviceResponse
import net.quamera.business.lib.data.stripe.StripeRegisterDeviceParams

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

interface StripeReaderRequest {

    @GET("me/businesses/{id}/stripe/readers/")
    fun get(@Path("id") businessId: Int): Call<StripeGetReadersResponse>

    /**
     * Registration posts to the singular reader path, while listing uses the plural readers path.
     */
    @POST("me/businesses/{id}/stripe/reader/")
    fun post(@Path("id") businessId: Int, @Body body: StripeRegisterDeviceParams): Call<StripeRegisterDeviceResponse>

}

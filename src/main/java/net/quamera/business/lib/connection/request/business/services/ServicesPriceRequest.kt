/*
 * Sends a ServicePrices body for a business by one Retrofit POST with no query parameters and
 * returns a ServicesPriceResponse.
 */
package net.quamera.business.lib.connection.request.business.services

import net.quamera.business.lib.connection.response.business.services.ServicesPriceResponse
import net.quamera.business.lib.data.business.services.ServicePrices
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path

interface ServicesPriceRequest {
    @POST("me/businesses/{id}/services/services_price/")
    fun post(
        @Path("id") businessId: Int,
        @Body servicePrices: ServicePrices
    ): Call<ServicesPriceResponse>
}

/*
 * Reads and updates a business's details at one endpoint. The get call fetches them, and each put
 * sends a different body type to the same URL and returns the updated details.
 */
package net.quamera.business.lib.connection.request.business.details

import net.quamera.business.lib.connection.response.business.details.BusinessDetailsResponse
import net.quamera.business.lib.data.TravelingParams
import net.quamera.business.lib.data.business.BusinessDetailsParams
import net.quamera.business.lib.data.business.details.BusinessDetailsParamsNew
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PUT
import retrofit2.http.Path

interface BusinessDetailsRequest {

    @GET("me/businesses/{id}/")
    fun get(
        @Path("id") id: Int
    ): Call<BusinessDetailsResponse>

    /**
     * The three put overloads share one path and differ only in body type. Kotlin picks one by the
     * argument's static type, and the server receives that body's serialization.
     */
    @PUT("me/businesses/{id}/")
    fun put(
        @Path("id") businessId: Int,
        @Body travelingParams: TravelingParams
    ): Call<BusinessDetailsResponse>

    @PUT("me/businesses/{id}/")
    fun put(
        @Path("id") businessId: Int,
        @Body businessParams: BusinessDetailsParams
    ): Call<BusinessDetailsResponse>

    @PUT("me/businesses/{id}/")
    fun put(
        @Path("id") businessId: Int,
        @Body businessParamsNew: BusinessDetailsParamsNew
    ): Call<BusinessDetailsResponse>
}

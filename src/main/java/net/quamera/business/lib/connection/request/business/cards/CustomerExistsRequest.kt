/*
 * Retrofit endpoint that asks whether a business already has a customer with the given cell phone
 * or email. Retrofit leaves out any null query argument.
 */
package net.quamera.business.lib.connection.request.business.cards

import net.quamera.business.lib.connection.response.business.cards.CustomerExistsResponse

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface CustomerExistsRequest {

    @GET("me/businesses/{id}/customer/exists/")
    fun get(
        @Path("id") businessId: Int,
        @Query("cell_phone") phone: String?,
        @Query("email") email: String?
    ): Call<CustomerExistsResponse>
}

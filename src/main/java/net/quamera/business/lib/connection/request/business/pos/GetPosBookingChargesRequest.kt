/*
 * Fetches one page of POS booking charges for a business, optionally narrowed to a single customer
 * card.
 */
package net.quamera.business.lib.connection.request.business.pos

import net.quamera.business.lib.connection.response.business.pos.PosBookingChargesResponse

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface GetPosBookingChargesRequest {

    @GET("me/businesses/{id}/pos/booking_charges/?charge_type=sales")
    fun get(
            @Path("id") businessId: Int,
            @Query("customer_card_id") customerId: Int?,
            @Query("page") page: Int,
            @Query("per_page") perPage: Int
    ): Call<PosBookingChargesResponse>

}

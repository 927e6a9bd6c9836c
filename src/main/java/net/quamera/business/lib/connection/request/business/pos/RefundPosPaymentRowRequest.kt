/*
 * Retrofit interface that asks the server to refund one point-of-sale payment row of a business.
 */
package net.quamera.business.lib.connection.request.business.pos

import net.quamera.business.lib.connection.response.business.EmptyResponse
import retrofit2.Call
import retrofit2.http.POST
import retrofit2.http.Path

interface RefundPosPaymentRowRequest {

    /**
     * A POST with no body whose success carries no data, so the reply maps to EmptyResponse.
     */
    @POST("me/businesses/{id}/pos/payment_row/{row_id}/request_refund/")
    fun post(
        @Path("id") businessId: Int,
        @Path("row_id") rowId: Int,
    ): Call<EmptyResponse>
}

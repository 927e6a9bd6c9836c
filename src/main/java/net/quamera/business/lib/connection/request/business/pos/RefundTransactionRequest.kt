/*
 * Refund endpoints for a basket payment: getRefundFees reads the refund fees, and post submits a
 * refund with RefundParams as the body. Both methods identify the payment by a String id rather
 * than the Int ids used elsewhere in these requests.
 */
package net.quamera.business.lib.connection.request.business.pos

import net.quamera.business.lib.connection.response.business.EmptyResponse
import net.quamera.business.lib.connection.response.business.payments.RefundFeesResponse
import net.quamera.business.lib.data.payments.RefundParams

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

interface RefundTransactionRequest {

    /**
     * basketPaymentId is a String, and Retrofit URL-encodes it into the path segment. The reply is
     * parsed into RefundFeesResponse.
     */
    @GET("me/businesses/{business_id}/payments/basket_payment/{basket_payment_id}/refund_fees/")
    fun getRefundFees(
        @Path("business_id") businessId: Int,
        @Path("basket_payment_id") basketPaymentId: String,
    ): Call<RefundFeesResponse>

    /**
     * Posts to the refund path with the same two ids as getRefundFees, and reads the reply as
     * EmptyResponse.
     */
    @POST("me/businesses/{business_id}/payments/basket_payment/{basket_payment_id}/refund/")
    fun post(
        @Path("business_id") businessId: Int,
        @Path("basket_payment_id") basketPaymentId: String,
        @Body refundParams: RefundParams,
    ): Call<EmptyResponse>

}

/*
 * Four Retrofit calls for a Stripe SDI terminal: start processing a payment intent on a terminal,
 * cancel the terminal's current action, read a payment intent's status, and change the business's
 * integration mode.
 */
package net.quamera.business.lib.connection.request.business.pos

import net.quamera.business.lib.connection.response.business.EmptyResponse
import net.quamera.business.lib.connection.response.business.pos.SDITransactionStatusResponse
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

interface WisePosSDIRequests {
    /**
     * Terminal ids are strings and payment intent ids are Ints; both go into the path, so no
     * request body is sent.
     */
    @POST("me/businesses/{id}/stripe_sdi/terminal/{terminal_id}/payment_intent/{payment_intent_id}/process/")
    fun startCheckout(
        @Path("id") businessId: Int,
        @Path("terminal_id") terminalId: String,
        @Path("payment_intent_id") paymentIntentId: Int
    ): Call<EmptyResponse>

    /**
     * The path names only the terminal, with no payment intent id.
     */
    @POST("me/businesses/{id}/stripe_sdi/terminal/{terminal_id}/action/cancel/")
    fun cancelCheckout(
        @Path("id") businessId: Int,
        @Path("terminal_id") terminalId: String
    ): Call<EmptyResponse>

    @GET("me/businesses/{id}/stripe_sdi/payment_intent/{payment_intent_id}/status/")
    fun getTransactionStatus(
        @Path("id") businessId: Int,
        @Path("payment_intent_id") paymentIntentId: Int
    ): Call<SDITransactionStatusResponse>

    /**
     * Sends only the business id, with no body naming a target mode.
     */
    @POST("me/businesses/{id}/stripe_sdi/integration_mode/change/")
    fun changeFlag(
        @Path("id") businessId: Int
    ): Call<EmptyResponse>
}

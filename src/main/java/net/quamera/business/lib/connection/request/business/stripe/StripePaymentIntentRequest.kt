/*
 * Declares calls for a business's Stripe payment intents. post creates an intent from parameters
 * and returns it. postAction sends action parameters for an existing intent, identified by an
 * integer id in the path.
 */
package net.quamera.business.lib.connection.request.business.stripe

import net.quamera.business.lib.connection.response.business.EmptyResponse
import net.quamera.business.lib.connection.response.business.stripe.StripePaymentIntentResponse
import net.quamera.business.lib.data.stripe.StripePaymentIntentActionParams
import net.quamera.business.lib.data.stripe.StripePaymentIntentParams

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path

interface StripePaymentIntentRequest {

    @POST("me/businesses/{id}/stripe/payment_intent/")
    fun post(@Path("id") businessId: Int, @Body params: StripePaymentIntentParams): Call<StripePaymentIntentResponse>

    /**
     * The reply maps to EmptyResponse, so callers learn only whether the action request succeeded.
     */
    @POST("me/businesses/{id}/stripe/payment_intent/{intent_id}/action/")
    fun postAction(@Path("id") businessId: Int,
                   @Path("intent_id") intentId: Int,
                   @Body params: StripePaymentIntentActionParams): Call<EmptyResponse>

}

/*
 * Declares the Retrofit endpoints for reading and submitting a business's Adyen-to-Stripe consent,
 * both in a general form and in a form tied to one checkout transaction. Each method only builds a
 * Call, and nothing is sent until the caller executes or enqueues it. Every response is parsed
 * into the same response type.
 */
package net.quamera.business.lib.connection.request.business.consents

import net.quamera.business.lib.connection.response.business.consents.AdyenToStripeConsentResponse
import net.quamera.business.lib.data.business.consents.AdyenToStripeConsent

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

public interface AdyenToStripeConsentRequest {
    @GET("me/businesses/{id}/adyen_to_stripe_consent/")
    public fun get(@Path("id") businessId: Int): Call<AdyenToStripeConsentResponse>

    /**
     * These paths are relative, so Retrofit resolves them against its configured base URL, and the
     * trailing slash is part of the route.
     */
    @GET("me/businesses/{id}/adyen_to_stripe_post_checkout_consent/{transactionId}/")
    public fun getAfterCheckout(
        @Path("id") businessId: Int,
        @Path("transactionId") transactionId: Int
    ): Call<AdyenToStripeConsentResponse>

    @POST("me/businesses/{id}/adyen_to_stripe_consent/")
    public fun post(
        @Path("id") businessId: Int,
        @Body adyenToStripeConsent: AdyenToStripeConsent?
    ): Call<AdyenToStripeConsentResponse>

    /**
     * This uses the same path as getAfterCheckout, so reading and writing a per-transaction
     * consent differ only in the HTTP method.
     */
    @POST("me/businesses/{id}/adyen_to_stripe_post_checkout_consent/{transactionId}/")
    public fun postAfterCheckout(
        @Path("id") businessId: Int,
        @Path("transactionId") transactionId: Int,
        @Body adyenToStripeConsent: AdyenToStripeConsent?
    ): Call<AdyenToStripeConsentResponse>
}

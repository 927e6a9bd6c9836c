/*
 * Declares calls that manage a business's Stripe payout methods under the account details path.
 * They add a method from a token, delete a method, or mark a method as the default for regular or
 * for fast payouts.
 */
package net.quamera.business.lib.connection.request.business.stripe

import net.quamera.business.lib.connection.response.business.EmptyResponse
import net.quamera.business.lib.connection.response.business.stripe.StripePayoutMethod
import net.quamera.business.lib.data.stripe.StripePayoutMethodToken

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.POST
import retrofit2.http.Path

interface StripePayoutMethodRequest {

    /**
     * Adding uses the plural payout_methods path and returns the created method. The other three
     * calls use the singular path and identify the method by its String id.
     */
    @POST("me/businesses/{id}/payments/account_details/stripe/payout_methods/")
    fun post(@Path("id") businessId: Int, @Body token: StripePayoutMethodToken): Call<StripePayoutMethod>

    /**
     * Deleting returns EmptyResponse, so callers get no updated list of payout methods back.
     */
    @DELETE("me/businesses/{id}/payments/account_details/stripe/payout_method/{payout_method_id}/")
    fun delete(@Path("id") businessId: Int, @Path("payout_method_id") payoutMethodId: String): Call<EmptyResponse>

    /**
     * This call differs from setDefaultForFastPayouts only in its final path segment, regular
     * instead of fast.
     */
    @POST("me/businesses/{id}/payments/account_details/stripe/payout_method/{payout_method_id}/set_as_default/regular/")
    fun setDefaultForStandardPayouts(@Path("id") businessId: Int, @Path("payout_method_id") payoutMethodId: String): Call<EmptyResponse>

    /**
     * This call uses the same payout method id path as the delete call, with the fast segment
     * added at the end.
     */
    @POST("me/businesses/{id}/payments/account_details/stripe/payout_method/{payout_method_id}/set_as_default/fast/")
    fun setDefaultForFastPayouts(@Path("id") businessId: Int, @Path("payout_method_id") payoutMethodId: String): Call<EmptyResponse>

}

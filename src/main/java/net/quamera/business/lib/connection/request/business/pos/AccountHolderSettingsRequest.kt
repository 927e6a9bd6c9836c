/*
 * Reads and updates a business's account holder settings under the stripe provider path. The PUT
 * sends StripePaymentSettings and returns the same response type as the GET.
 */
package net.quamera.business.lib.connection.request.business.pos

import net.quamera.business.lib.connection.response.business.pos.AccountHolderSettingsResponse
import net.quamera.business.lib.data.business.pos.StripePaymentSettings

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PUT
import retrofit2.http.Path

interface AccountHolderSettingsRequest {

    @GET("me/businesses/{id}/payments/account_holder_settings/provider/stripe/")
    fun get(
            @Path("id") businessId: Int
    ): Call<AccountHolderSettingsResponse>

    /**
     * The provider is fixed in the URL, so settings for any other provider would need a path of
     * their own.
     */
    @PUT("me/businesses/{id}/payments/account_holder_settings/provider/stripe/")
    fun put(
            @Path("id") businessId: Int,
            @Body stripePaymentSettings: StripePaymentSettings
    ): Call<AccountHolderSettingsResponse>
}

/*
 * Retrofit interface that reads one business's billing settings, with businessId filling the {id}
 * segment of the path.
 */
package net.quamera.business.lib.connection.request.business.billing

import net.quamera.business.lib.connection.response.business.billing.BillingSettingsResponse

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path

interface BillingSettingsRequest {

    @GET("me/businesses/{id}/billing/settings/")
    fun get(@Path("id") businessId: Int): Call<BillingSettingsResponse>
}

/*
 * Fetches a business's voucher purchase methods settings with one Retrofit GET, where the business
 * id fills the {id} path segment.
 */
package net.quamera.business.lib.connection.request.business.giftcards

import net.quamera.business.lib.connection.response.business.giftcards.GiftCardPurchaseMethodsSettingsResponse
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path

interface GiftCardPurchaseMethodsSettingsRequest {

    @GET("me/businesses/{id}/voucher_purchase_methods_settings/")
    fun get(@Path("id") businessId: Int): Call<GiftCardPurchaseMethodsSettingsResponse>
}

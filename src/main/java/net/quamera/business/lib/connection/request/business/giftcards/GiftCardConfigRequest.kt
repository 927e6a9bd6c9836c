/*
 * Fetches the voucher config with a Retrofit GET and, unlike the other voucher paths, takes no
 * business id.
 */
package net.quamera.business.lib.connection.request.business.giftcards

import net.quamera.business.lib.connection.response.business.giftcards.GiftCardConfigResponse
import retrofit2.Call
import retrofit2.http.GET

interface GiftCardConfigRequest {

    @GET("me/businesses/voucher_config/")
    fun get(): Call<GiftCardConfigResponse>
}

/*
 * Fetches a business's voucher background images; the default flag is never dropped, because a
 * non-null Boolean query is always sent, so a plain call sends default=false.
 */
package net.quamera.business.lib.connection.request.business.giftcards

import net.quamera.business.lib.connection.response.business.giftcards.VoucherBackgroundImagesResponse
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface VoucherBackgroundImagesRequest {

    @GET("me/businesses/{id}/voucher_background_images/")
    fun get(
        @Path("id") businessId: Int,
        @Query("default") isDefault: Boolean = false
    ): Call<VoucherBackgroundImagesResponse>
}

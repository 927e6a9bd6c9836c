/*
 * Fetches the pay-by-app information for a business's POS. The business id fills the only path
 * placeholder.
 */
package net.quamera.business.lib.connection.request.business.pos

import net.quamera.business.lib.connection.response.business.pos.PosPayByAppInfoResponse

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path

interface PosPayByAppInfoRequest {

    @GET("me/businesses/{id}/pos/pay_by_app_info/")
    fun get(
            @Path("id") businessId: Int
    ): Call<PosPayByAppInfoResponse>
}

/*
 * Reads and replaces a business's POS settings at a single path. put sends PosSettingsParams and
 * returns the same PosSettingsResponse that get returns.
 */
package net.quamera.business.lib.connection.request.business.pos

import net.quamera.business.lib.connection.response.business.pos.PosSettingsResponse
import net.quamera.business.lib.data.business.pos.PosSettingsParams

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PUT
import retrofit2.http.Path

interface PosSettingsRequest {

    /**
     * Declared as an operator, so Kotlin callers can write request[businessId].
     */
    @GET("me/businesses/{id}/pos/")
    operator fun get(
            @Path("id") businessId: Int
    ): Call<PosSettingsResponse>

    @PUT("me/businesses/{id}/pos/")
    fun put(
            @Path("id") businessId: Int,
            @Body posSettingsParams: PosSettingsParams
    ): Call<PosSettingsResponse>

}

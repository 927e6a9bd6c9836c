/*
 * Reads one POS register by its id, and opens a new register by posting opening params to the
 * collection path. Both calls return PosRegisterResponse.
 */
package net.quamera.business.lib.connection.request.business.pos

import net.quamera.business.lib.connection.response.business.pos.PosRegisterResponse
import net.quamera.business.lib.data.business.pos.PosRegisterOpeningParams

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

interface PosRegisterRequest {

    /**
     * Declared as an operator, so Kotlin callers can write request[businessId, registerId] instead
     * of calling get.
     */
    @GET("me/businesses/{id}/pos/registers/{register_id}/")
    operator fun get(
            @Path("id") businessId: Int,
            @Path("register_id") registerId: Int
    ): Call<PosRegisterResponse>

    @POST("me/businesses/{id}/pos/registers/")
    fun post(
            @Path("id") businessId: Int,
            @Body params: PosRegisterOpeningParams
    ): Call<PosRegisterResponse>

}

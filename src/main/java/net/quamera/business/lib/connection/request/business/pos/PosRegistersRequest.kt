/*
 * Lists a business's POS registers page by page. onlyOpen is an Int, not a Boolean, so the query
 * carries the number as passed, for example only_open=1.
 */
package net.quamera.business.lib.connection.request.business.pos

import net.quamera.business.lib.connection.response.business.pos.PosRegistersResponse

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface PosRegistersRequest {

    @GET("me/businesses/{id}/pos/registers/")
    fun get(
            @Path("id") businessId: Int,
            @Query("only_open") onlyOpen: Int,
            @Query("page") page: Int,
            @Query("per_page") perPage: Int
    ): Call<PosRegistersResponse>

}

/*
 * Fetches POS plan information for a business and one plan type. Retrofit converts the PosPlanType
 * value into the pos_plan_type query string through its string conversion.
 */
package net.quamera.business.lib.connection.request.business.pos

import net.quamera.business.lib.connection.response.business.pos.PosPlanInfoResponse
import net.quamera.business.lib.data.business.pos.PosPlanType

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface PosPlanInfoRequest {

    @GET("me/businesses/{id}/pos/pos_plan_info/")
    fun get(
            @Path("id") businessId: Int,
            @Query("pos_plan_type") posPlanType: PosPlanType,
    ): Call<PosPlanInfoResponse>
}

/*
 * Reads and updates no-show fee protection for a business's services, and applies protection to
 * all services through a second path. get and post share one URL and one response type, so a post
 * returns the same shape that a get reads.
 */
package net.quamera.business.lib.connection.request.business.pos

import net.quamera.business.lib.connection.response.business.EmptyResponse
import net.quamera.business.lib.connection.response.business.pos.PosNoShowProtectionResponse
import net.quamera.business.lib.data.business.pos.PosNoShowProtectionAllServicesParams
import net.quamera.business.lib.data.business.pos.PosNoShowProtectionParams
import net.quamera.common.base.exceptions.ShouldNotBeCalledException

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

interface PosNoShowProtectionRequest {

    @GET("me/businesses/{id}/pos/no_show_fee_service_protection/")
    fun get(
        @Path("id") businessId: Int
    ): Call<PosNoShowProtectionResponse>

    @POST("me/businesses/{id}/pos/no_show_fee_service_protection/")
    fun post(
        @Path("id") businessId: Int,
        @Body params: PosNoShowProtectionParams
    ): Call<PosNoShowProtectionResponse>

    @Throws(ShouldNotBeCalledException::class)
    @POST("me/businesses/{id}/pos/no_show_fee_protection_all_services/")
    fun postAllServices(
            @Path("id") businessId: Int,
            @Body params: PosNoShowProtectionAllServicesParams
    ): Call<EmptyResponse>
}

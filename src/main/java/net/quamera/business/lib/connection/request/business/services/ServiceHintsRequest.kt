/*
 * Searches a business's service hints and posts the chosen treatments back as
 * ServiceHintsTreatments.
 */
package net.quamera.business.lib.connection.request.business.services

import net.quamera.business.lib.connection.response.business.EmptyResponse
import net.quamera.business.lib.connection.response.business.services.ServiceHintsResponse
import net.quamera.business.lib.data.business.services.ServiceHintsTreatments
import net.quamera.common.base.exceptions.ShouldNotBeCalledException
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface ServiceHintsRequest {
    /**
     * limit=10 is fixed, and a null text leaves the text parameter out. Example: get(4, true,
     * null) requests me/businesses/4/service_hints/?limit=10&with_defaults=true.
     */
    @GET("me/businesses/{id}/service_hints/?limit=10")
    fun get(
        @Path("id") businessId: Int,
        @Query("with_defaults") withDefaults: Boolean,
        @Query("text") text: String?
    ): Call<ServiceHintsResponse>

    @Throws(ShouldNotBeCalledException::class)
    @POST("me/businesses/{id}/service_hints/")
    fun post(
        @Path("id") businessId: Int,
        @Body serviceHintsTreatments: ServiceHintsTreatments?
    ): Call<EmptyResponse>
}

/*
 * Activates a business by posting a BusinessActivation body to its activate endpoint. The response
 * carries the business details, so the caller can refresh its copy from the result.
 */
package net.quamera.business.lib.connection.request.business.details

import net.quamera.business.lib.connection.response.business.details.BusinessDetailsResponse
import net.quamera.business.lib.data.business.BusinessActivation
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path

interface ActivateBusinessRequest {

    @POST("me/businesses/{id}/activate/")
    fun post(
        @Path("id") id: Int,
        @Body businessActivation: BusinessActivation
    ): Call<BusinessDetailsResponse>
}

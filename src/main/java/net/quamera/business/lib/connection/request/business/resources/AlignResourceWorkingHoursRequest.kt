/*
 * Declares one Retrofit POST with no request body, so the business id in the URL path is the only
 * input.
 */
package net.quamera.business.lib.connection.request.business.resources

import net.quamera.business.lib.connection.response.business.EmptyResponse
import retrofit2.Call
import retrofit2.http.POST
import retrofit2.http.Path

interface AlignResourceWorkingHoursRequest {
    @POST("me/businesses/{id}/boh_to_rwo/")
    fun post(
            @Path("id") businessId: Int): Call<EmptyResponse>
}

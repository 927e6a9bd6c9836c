/*
 * Sends one Retrofit POST with no body to a business's service_suggestion path and expects an
 * EmptyResponse.
 */
package net.quamera.business.lib.connection.request.business.services

import net.quamera.business.lib.connection.response.business.EmptyResponse
import retrofit2.Call
import retrofit2.http.POST
import retrofit2.http.Path

interface ServiceSuggestionRequest {
    @POST("me/businesses/{id}/service_suggestion/")
    fun post(
        @Path("id") businessId: Int
    ): Call<EmptyResponse>
}

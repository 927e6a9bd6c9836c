/*
 * Retrofit interface for a business's hints. One call fetches them, and the other sends a
 * dismissed hint to the same URL.
 */
package net.quamera.business.lib.connection.request.hints

import net.quamera.business.lib.connection.response.business.hints.HintsResponse
import net.quamera.business.lib.data.business.hints.DismissedHint

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PUT
import retrofit2.http.Path

interface HintsRequest {
    @GET("me/businesses/{id}/hints/")
    fun get(
        @Path("id") businessId: Int
    ): Call<HintsResponse>

    /**
     * This is a PUT whose DismissedHint body is non-null. It answers with a HintsResponse, the
     * same type that get returns.
     */
    @PUT("me/businesses/{id}/hints/")
    fun put(
        @Path("id") businessId: Int,
        @Body dismissedHint: DismissedHint
    ): Call<HintsResponse>
}

/*
 * Declares a Retrofit POST that sends a Quamera30Feedback body to the business whose id fills the
 * path, expecting an EmptyResponse in reply.
 */
package net.quamera.business.lib.connection.request.business

import net.quamera.business.lib.connection.response.business.EmptyResponse
import net.quamera.business.lib.data.business.Quamera30Feedback
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path

interface Quamera30FeedbackRequest {

    @POST("me/businesses/{id}/quamera30_feedback/")
    fun post(
        @Path("id") id: Int,
        @Body feedback: Quamera30Feedback,
    ): Call<EmptyResponse>
}

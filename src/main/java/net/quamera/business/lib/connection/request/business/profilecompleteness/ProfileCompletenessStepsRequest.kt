/*
 * Declares a Retrofit POST that marks a named profile-completeness step of a business as finished.
 */
package net.quamera.business.lib.connection.request.business.profilecompleteness

import net.quamera.business.lib.connection.response.business.EmptyResponse
import retrofit2.Call
import retrofit2.http.POST
import retrofit2.http.Path

interface ProfileCompletenessStepsRequest {
    /**
     * Retrofit URL-encodes the step name by default, so characters such as a slash stay in one
     * path segment.
     */
    @POST("me/businesses/{id}/profile_completeness/steps/finish/{step_internal_name}/")
    fun postFinishStep(
        @Path("id") businessId: Int,
        @Path("step_internal_name") stepInternalName: String,
    ): Call<EmptyResponse>
}

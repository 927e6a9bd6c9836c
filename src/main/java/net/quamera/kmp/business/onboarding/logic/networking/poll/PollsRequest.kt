/*
 * Declares a Ktorfit GET call returning a business's polls for one group inside BaseResponse.
 */
package net.quamera.kmp.business.onboarding.logic.networking.poll

import de.jensklingenberg.ktorfit.http.GET
import de.jensklingenberg.ktorfit.http.Path
import de.jensklingenberg.ktorfit.http.Query
import net.quamera.kmp.business.onboarding.logic.networking.base.BaseResponse

interface PollsRequest {
    /**
     * businessId fills {id}, and groupName becomes the group_name query parameter.
     */
    @GET("me/businesses/{id}/v3/polls/")
    suspend fun getList(
        @Path("id") businessId: Int,
        @Query("group_name") groupName: String
    ): BaseResponse<PollsResponse>

    companion object {
        const val GROUP_REGISTRATION = "registration"
    }
}

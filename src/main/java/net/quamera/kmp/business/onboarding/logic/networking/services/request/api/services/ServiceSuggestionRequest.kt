/*
 * Declares a body-less POST on a business's service suggestion endpoint that returns an
 * EmptyResponse wrapper.
 */
package net.quamera.kmp.business.onboarding.logic.networking.services.request.api.services

import de.jensklingenberg.ktorfit.http.POST
import de.jensklingenberg.ktorfit.http.Path

import net.quamera.kmp.business.onboarding.logic.networking.base.BaseResponse
import net.quamera.kmp.business.onboarding.logic.networking.base.EmptyResponse

interface ServiceSuggestionRequest {

    /**
     * The business id in the path is the only input.
     */
    @POST("me/businesses/{id}/service_suggestion/")
    suspend fun post(
        @Path("id") businessId: Int,
    ): BaseResponse<EmptyResponse>

}

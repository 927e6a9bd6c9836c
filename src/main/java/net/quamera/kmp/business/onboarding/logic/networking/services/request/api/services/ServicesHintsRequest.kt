/*
 * Declares the call that fetches a business's service hints; unlike ServiceHintsRequest, it takes
 * no text or defaults filter.
 */
package net.quamera.kmp.business.onboarding.logic.networking.services.request.api.services

import de.jensklingenberg.ktorfit.http.GET
import de.jensklingenberg.ktorfit.http.Path

import net.quamera.kmp.business.onboarding.logic.networking.base.BaseResponse
import net.quamera.kmp.business.onboarding.logic.networking.services.response.services.ServicesHintsResponse

interface ServicesHintsRequest {

    /**
     * popular_sorting=true is fixed in the template, and unlike service_hints no limit is sent.
     */
    @GET("me/businesses/{id}/services/hints/?popular_sorting=true")
    suspend fun get(
        @Path("id") businessId: Int,
    ): BaseResponse<ServicesHintsResponse>

}

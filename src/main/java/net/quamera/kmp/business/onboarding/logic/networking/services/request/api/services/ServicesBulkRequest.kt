/*
 * Declares a single POST that registers several services for a business in one request, with
 * ServicesBulkParams as the body.
 */
package net.quamera.kmp.business.onboarding.logic.networking.services.request.api.services

import de.jensklingenberg.ktorfit.http.Body
import de.jensklingenberg.ktorfit.http.POST
import de.jensklingenberg.ktorfit.http.Path

import net.quamera.kmp.business.onboarding.logic.networking.base.BaseResponse
import net.quamera.kmp.business.onboarding.logic.networking.base.EmptyResponse
import net.quamera.kmp.business.onboarding.logic.networking.services.request.params.services.ServicesBulkParams

interface ServicesBulkRequest {

    /**
     * The reply carries no payload beyond the BaseResponse wrapper around EmptyResponse.
     */
    @POST("me/businesses/{id}/services/registration/bulk/")
    suspend fun post(
        @Path("id") businessId: Int,
        @Body servicesBulkParams: ServicesBulkParams
    ): BaseResponse<EmptyResponse>

}

/*
 * Declares a text search over a business's service hints that can include or leave out default
 * hints.
 */
package net.quamera.kmp.business.onboarding.logic.networking.services.request.api.services

import de.jensklingenberg.ktorfit.http.GET
import de.jensklingenberg.ktorfit.http.Path
import de.jensklingenberg.ktorfit.http.Query

import net.quamera.kmp.business.onboarding.logic.networking.base.BaseResponse
import net.quamera.kmp.business.onboarding.logic.networking.services.response.services.ServiceHintsResponse

interface ServiceHintsRequest {

    /**
     * limit=10 is fixed in the template; text is non-nullable, so it is sent on every call
     * alongside with_defaults.
     */
    @GET("me/businesses/{id}/service_hints/?limit=10")
    suspend fun get(
        @Path("id") businessId: Int,
        @Query("with_defaults") withDefaults: Boolean,
        @Query("text") text: String,
    ): BaseResponse<ServiceHintsResponse>

}

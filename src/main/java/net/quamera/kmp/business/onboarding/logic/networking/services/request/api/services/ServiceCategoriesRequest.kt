/*
 * Declares the call that fetches a business's service categories, with combos requested through a
 * query fixed in the template.
 */
package net.quamera.kmp.business.onboarding.logic.networking.services.request.api.services

import de.jensklingenberg.ktorfit.http.GET
import de.jensklingenberg.ktorfit.http.Path

import net.quamera.kmp.business.onboarding.logic.networking.base.BaseResponse
import net.quamera.kmp.business.onboarding.logic.networking.services.response.services.ServiceCategoryResponse

interface ServiceCategoriesRequest {

    /**
     * with_combos=1 is part of the path string, so every call sends it and callers cannot change
     * it.
     */
    @GET("me/businesses/{id}/service_categories/?with_combos=1")
    suspend fun get(
        @Path("id") businessId: Int,
    ): BaseResponse<ServiceCategoryResponse>

}

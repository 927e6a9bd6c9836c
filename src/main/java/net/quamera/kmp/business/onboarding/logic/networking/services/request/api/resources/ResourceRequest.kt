/*
 * Declares the paged listing of a business's resources, optionally filtered by type, which
 * _ResourceRequestImpl below implements by building the same URL and query parameters directly.
 */
package net.quamera.kmp.business.onboarding.logic.networking.services.request.api.resources

import de.jensklingenberg.ktorfit.http.GET
import de.jensklingenberg.ktorfit.http.Path
import de.jensklingenberg.ktorfit.http.Query

import net.quamera.kmp.business.onboarding.logic.networking.base.BaseResponse
import net.quamera.kmp.business.onboarding.logic.networking.services.response.resources.ResourceType
import net.quamera.kmp.business.onboarding.logic.networking.services.response.resources.ResourcesResponse

interface ResourceRequest {

    /**
     * The implementation only adds the type parameter when resourceType is non-null, so null lists
     * all types, while both paging values are always sent.
     */
    @GET("me/businesses/{id}/resources/")
    suspend fun getAll(
        @Path("id") businessId: Int,
        @Query("type") resourceType: ResourceType?,
        @Query("resources_page") page: Int,
        @Query("resources_per_page") perPage: Int
    ): BaseResponse<ResourcesResponse>
}

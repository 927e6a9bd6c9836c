/*
 * Declares two calls: a service type lookup whose path is not scoped to a business, and a
 * per-business POST that sends SuggestServiceTypeParams and returns the suggested types. Both wrap
 * their results in BaseResponse.
 */
package net.quamera.kmp.business.onboarding.logic.networking.services.request.api.services

import de.jensklingenberg.ktorfit.http.Body
import de.jensklingenberg.ktorfit.http.GET
import de.jensklingenberg.ktorfit.http.POST
import de.jensklingenberg.ktorfit.http.Path
import de.jensklingenberg.ktorfit.http.Query

import net.quamera.kmp.business.onboarding.logic.networking.base.BaseResponse
import net.quamera.kmp.business.onboarding.logic.networking.services.request.params.services.SuggestServiceTypeParams
import net.quamera.kmp.business.onboarding.logic.networking.services.response.services.ServiceTypesResponse
import net.quamera.kmp.business.onboarding.logic.networking.services.response.services.SuggestServiceTypesResponse

interface ServiceTypesRequest {

    /**
     * version=2 is fixed in the path template and goes out on every call, next to the optional
     * query value.
     */
    @GET("service_types/?version=2")
    suspend fun get(
        @Query("query") query: String?,
    ): BaseResponse<ServiceTypesResponse>

    /**
     * The parameter named id fills the same me/businesses/{id} slot that the other interfaces name
     * businessId.
     */
    @POST("me/businesses/{id}/services/suggest_service_types/")
    suspend fun postSuggest(
        @Path("id") id: Int,
        @Body suggestServiceTypeParams: SuggestServiceTypeParams
    ): BaseResponse<SuggestServiceTypesResponse>

}

/*
 * Defines a fake ServiceTypesRequest that answers from MockedServiceTypesHelper instead of the
 * network. Each method builds a canned response object and passes it to the injected
 * MockRequestsResolver's simpleCall, which returns the BaseResponse the interface expects.
 */
package net.quamera.kmp.business.onboarding.android.activities.services

import net.quamera.kmp.business.onboarding.logic.mocks.resolvers.MockRequestsResolver
import net.quamera.kmp.business.onboarding.logic.mocks.services.MockedServiceTypesHelper
import net.quamera.kmp.business.onboarding.logic.networking.base.BaseResponse
import net.quamera.kmp.business.onboarding.logic.networking.services.request.api.services.ServiceTypesRequest
import net.quamera.kmp.business.onboarding.logic.networking.services.request.params.services.SuggestServiceTypeParams
import net.quamera.kmp.business.onboarding.logic.networking.services.response.services.ServiceTypesResponse
import net.quamera.kmp.business.onboarding.logic.networking.services.response.services.SuggestServiceTypesResponse

internal class MockServiceTypesRequest(
    private val resolver: MockRequestsResolver,
) : ServiceTypesRequest {

    /**
     * A null or empty query passes false to getServiceTypes and any other text passes true, so
     * only whether a query was given matters, not its content.
     */
    override suspend fun get(query: String?): BaseResponse<ServiceTypesResponse> =
        resolver.simpleCall(
            ServiceTypesResponse(MockedServiceTypesHelper.getServiceTypes(!query.isNullOrEmpty()))
        )

    /**
     * id and suggestServiceTypeParams are ignored, so every call gets the same suggestion list.
     */
    override suspend fun postSuggest(
        id: Int,
        suggestServiceTypeParams: SuggestServiceTypeParams,
    ): BaseResponse<SuggestServiceTypesResponse> =
        resolver.simpleCall(
            SuggestServiceTypesResponse(MockedServiceTypesHelper.getServiceTypeSuggestions())
        )
}

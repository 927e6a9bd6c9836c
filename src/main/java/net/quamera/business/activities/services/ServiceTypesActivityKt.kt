/*
 * Builds a mocked view model supplier for Compose previews of ServiceTypesViewModel, whose request
 * resolver answers only the ServiceTypesRequest endpoint with canned data from
 * MockedServiceTypesHelper. The factory receives this resolver together with the caller's init
 * block. When the view model asks for its endpoint, getRequestEndpoint hands back an anonymous
 * ServiceTypesRequest. Its get and postSuggest calls wrap the helper's results in SimpleCall.
 */
package net.quamera.business.activities.services

import androidx.compose.runtime.Composable

import net.quamera.business.lib.connection.request.business.services.ServiceTypesRequest
import net.quamera.business.lib.connection.response.business.services.ServiceTypesResponse
import net.quamera.business.lib.connection.response.business.services.SuggestServiceTypesResponse
import net.quamera.business.lib.data.business.services.SuggestServiceTypeParams
import net.quamera.business.mvvm.base.mocks.QuameraPreviewProvider.MockedViewModelSupplierFactory
import net.quamera.business.mvvm.base.mocks.resolvers.MockRequestsResolver
import net.quamera.business.mvvm.base.mocks.services.MockedServiceTypesHelper
import net.quamera.business.mvvm.services.ServiceTypesViewModel
import net.quamera.common.base.networking.RequestType

/**
 * mvvm mocked utils - to be used from Compose Previews
 */

private fun getMockedViewModel(
    factory: MockedViewModelSupplierFactory<ServiceTypesViewModel>,
    viewModelInit: @Composable ServiceTypesViewModel.() -> Unit
) = factory.getMockedViewModelSupplier(
    requestsResolver = object : MockRequestsResolver() {
        // The cast is unchecked because the when expression yields either a ServiceTypesRequest or
        // null. T is known to match only through the requestEndpointClass argument.
        @Suppress("UNCHECKED_CAST")
        override fun <T> getRequestEndpoint(requestEndpointClass: Class<T>, requestType: RequestType): T {
            // Matches on the Class object itself, so only a request for exactly
            // ServiceTypesRequest is served; any other endpoint class falls to else and gets null.
            return when (requestEndpointClass) {
                ServiceTypesRequest::class.java -> object : ServiceTypesRequest {
                    override fun get(query: String?): SimpleCall<ServiceTypesResponse> {
                        // The helper gets true only when a query is present: for example "ph"
                        // gives true, while null or "" gives false. The query text itself is never
                        // passed on.
                        val result = ServiceTypesResponse(
                            MockedServiceTypesHelper.getServiceTypes(!query.isNullOrEmpty())
                        )
                        return SimpleCall(result)
                    }

                    // Returns the helper's suggestions regardless of the id and
                    // suggestServiceTypeParams it is given.
                    override fun postSuggest(
                        id: Int,
                        suggestServiceTypeParams: SuggestServiceTypeParams,
                    ): SimpleCall<SuggestServiceTypesResponse> {
                        val result = SuggestServiceTypesResponse(
                            MockedServiceTypesHelper.getServiceTypeSuggestions()
                        )
                        return SimpleCall(result)
                    }
                }
                else -> null
            } as T
        }
    },
    viewModelInit = viewModelInit
)

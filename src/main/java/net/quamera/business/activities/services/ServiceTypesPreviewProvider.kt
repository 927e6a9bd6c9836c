/*
 * Supplies preview states for ServiceTypesViewModel as a sequence of mocked view models. Each one
 * is built by the factory with a request resolver that swaps endpoint lookups for canned
 * service-type data. The factory also gets an init lambda that starts the view model with a
 * preview entry object.
 */
package net.quamera.business.activities.services

import androidx.compose.runtime.Composable
import kotlin.sequences.sequenceOf
import net.quamera.business.lib.connection.request.business.services.ServiceTypesRequest
import net.quamera.business.lib.connection.response.business.services.ServiceTypesResponse
import net.quamera.business.lib.connection.response.business.services.SuggestServiceTypesResponse
import net.quamera.business.lib.data.business.services.SuggestServiceTypeParams
import net.quamera.business.mvvm.base.mocks.BasePreviewProvider
import net.quamera.business.mvvm.base.mocks.resolvers.MockRequestsResolver
import net.quamera.business.mvvm.base.mocks.services.MockedServiceTypesHelper
import net.quamera.business.mvvm.services.ServiceTypesViewModel
import net.quamera.common.base.networking.RequestType

internal class ServiceTypesPreviewProvider : BasePreviewProvider<ServiceTypesViewModel>() {

    /**
     * Both entries are built the same way, with the same start call and the same resolver, so they
     * differ only as separate instances.
     */
    override fun provideValues(factory: MockedViewModelSupplierFactory) =
        sequenceOf(
            getMockedViewModel(
                factory = factory,
                viewModelInit = { viewModel -> viewModel.start(ServiceTypesViewModel.EntryDataObject(source = "preview")) },
            ),
            getMockedViewModel(
                factory = factory,
                viewModelInit = { viewModel -> viewModel.start(ServiceTypesViewModel.EntryDataObject(source = "preview")) },
            ),
        )

    // Serves mocked service types, answering only ServiceTypesRequest endpoints.
    private fun getMockedViewModel(
        factory: MockedViewModelSupplierFactory,
        viewModelInit: (vm: ServiceTypesViewModel) -> Unit,
    ) = factory.getMockedViewModelSupplier(
        requestsResolver = object : MockRequestsResolver() {
            // Only ServiceTypesRequest gets an implementation. Any other endpoint class falls to
            // the else branch and resolves to null.
            override fun <T> getRequestEndpoint(requestEndpointClass: Class<T>, requestType: RequestType): T = when (requestEndpointClass) {
                ServiceTypesRequest::class.java -> object : ServiceTypesRequest {
                    // The id and params are ignored, so every suggest call returns the same helper
                    // suggestions wrapped in a SimpleCall.
                    override fun postSuggest(id: Int, suggestServiceTypeParams: SuggestServiceTypeParams) =
                        MockRequestsResolver.SimpleCall(
                            SuggestServiceTypesResponse(MockedServiceTypesHelper.getServiceTypeSuggestions()),
                        )

                    // The helper receives true only for a non-empty query. For example, null or ""
                    // pass false, while "hair" passes true.
                    override fun get(query: String?) = MockRequestsResolver.SimpleCall(
                        ServiceTypesResponse(
                            MockedServiceTypesHelper.getServiceTypes(!query.isNullOrEmpty()),
                        ),
                    )
                } as T
                else -> null as T
            }
        },
        viewModelInit = viewModelInit,
    )
}

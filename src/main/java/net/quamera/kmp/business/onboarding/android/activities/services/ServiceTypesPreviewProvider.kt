/*
 * Builds preview suppliers for ServiceTypesViewModel that run against mocked networking. Each
 * supplier gets its own MockRequestsResolver with a MockServiceTypesRequest, so the view model
 * sees canned service types rather than real responses.
 */
package net.quamera.kmp.business.onboarding.android.activities.services

import androidx.compose.runtime.Composable

import net.quamera.kmp.business.onboarding.android.BasePreviewProvider
import net.quamera.kmp.business.onboarding.logic.mocks.resolvers.MockRequestsResolver
import net.quamera.kmp.business.onboarding.logic.resolvers.Resolvers
import net.quamera.kmp.business.onboarding.logic.viewmodels.services.ServiceTypesViewModel
import net.quamera.kmp.common.logic.CommonPreviewProvider

class ServiceTypesPreviewProvider : BasePreviewProvider<ServiceTypesViewModel>() {

    /**
     * The two entries are built the same way, each with an empty init block.
     */
    override fun provideValues(factory: CommonPreviewProvider<ServiceTypesViewModel, Resolvers>.MockedViewModelSupplierFactory): Sequence<@Composable () -> ServiceTypesViewModel> =
        sequenceOf(
            getMockedViewModel(factory, viewModelInit = {}),
            getMockedViewModel(factory, viewModelInit = {}),
        )

    /**
     * A new resolver is made on every call, so suppliers never share mocked request state.
     */
    private fun getMockedViewModel(
        factory: CommonPreviewProvider<ServiceTypesViewModel, Resolvers>.MockedViewModelSupplierFactory,
        viewModelInit: ServiceTypesViewModel.() -> Unit,
    ): @Composable () -> ServiceTypesViewModel {
        // apply lets the mock be built around the same resolver it is handed to, because
        // MockServiceTypesRequest wraps its responses with that resolver's simpleCall.
        val resolver = MockRequestsResolver()
            .apply {
                mockRequest(MockServiceTypesRequest(this))
            }

        return factory.getMockedViewModelSupplier(
            requestsResolver = resolver,
            viewModelInit = viewModelInit,
        )
    }
}

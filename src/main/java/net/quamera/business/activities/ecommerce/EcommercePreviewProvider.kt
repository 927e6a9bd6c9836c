/*
 * Provides one default preview case for EcommerceViewModel, backed by mocked requests instead of
 * live ones.
 */
package net.quamera.business.activities.ecommerce

import kotlin.sequences.sequenceOf
import net.quamera.business.mvvm.base.mocks.BasePreviewProvider
import net.quamera.business.mvvm.base.mocks.ecommerce.EcommerceMocked
import net.quamera.business.mvvm.base.mocks.resolvers.MockRequestsResolver
import net.quamera.business.mvvm.ecommerce.EcommerceViewModel
import net.quamera.business.lib.connection.response.business.ecommerce.EcommerceConfigResponse

class EcommercePreviewProvider : BasePreviewProvider<EcommerceViewModel>() {

    override fun provideValues(
        factory: MockedViewModelSupplierFactory
    ) = sequenceOf(
        // Default
        factory.getMockedViewModelSupplier(
            requestsResolver = with(EcommerceMocked) { MockRequestsResolver().mockEcommerce() },
            viewModelInit = { start(EcommerceViewModel.EntryDataObject(EcommerceConfigResponse())) }
        ),
    )
}

/*
 * Provides one default preview case: a mocked EcommerceHintViewModel started with a default
 * EntryDataObject, and no request resolver passed to the factory.
 */
package net.quamera.business.activities.ecommerce

import kotlin.sequences.sequenceOf
import net.quamera.business.mvvm.base.mocks.BasePreviewProvider
import net.quamera.business.mvvm.ecommerce.EcommerceHintViewModel

class EcommerceHintPreviewProvider : BasePreviewProvider<EcommerceHintViewModel>() {

    override fun provideValues(
        factory: MockedViewModelSupplierFactory
    ) = sequenceOf(
        // Default
        factory.getMockedViewModelSupplier(
            viewModelInit = { start(EcommerceHintViewModel.EntryDataObject()) }
        )
    )
}

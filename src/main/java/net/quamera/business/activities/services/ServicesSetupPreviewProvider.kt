/*
 * Gives previews a one-item sequence holding a mocked view model supplier, built by the factory
 * with an empty setup block, so the screen renders with default mock state.
 */
package net.quamera.business.activities.services

import net.quamera.business.mvvm.base.mocks.BasePreviewProvider
import net.quamera.business.mvvm.base.resolvers.Resolvers
import net.quamera.business.mvvm.services.ServicesSetupViewModel
import net.quamera.kmp.common.logic.CommonPreviewProvider

class ServicesSetupPreviewProvider : BasePreviewProvider<ServicesSetupViewModel>() {
    override fun provideValues(
        factory: CommonPreviewProvider<ServicesSetupViewModel, Resolvers>.MockedViewModelSupplierFactory,
    ) = sequenceOf(
        factory.getMockedViewModelSupplier { }
    )
}

/*
 * Supplies one preview of the no-show protection splash view model. It is built by
 * getMockedViewModelSupplier with default arguments and an empty setup block, so no action runs
 * after the view model starts.
 */
package net.quamera.business.activities.payments

import net.quamera.business.mvvm.base.mocks.BasePreviewProvider
import net.quamera.business.mvvm.base.resolvers.Resolvers
import net.quamera.business.mvvm.payments.PromoteNoShowProtectionSplashViewModel
import net.quamera.kmp.common.logic.CommonPreviewProvider

internal class PromoteNoShowProtectionSplashPreviewProvider : BasePreviewProvider<PromoteNoShowProtectionSplashViewModel>() {

    override fun provideValues(
        factory: CommonPreviewProvider<PromoteNoShowProtectionSplashViewModel, Resolvers>.MockedViewModelSupplierFactory,
    ) = sequenceOf(
        factory.getMockedViewModelSupplier { }
    )
}

/*
 * Supplies preview values for the selector screen by asking the factory for mocked view model
 * suppliers, which the activity's annotated MainContent overload receives.
 */
package net.quamera.business.activities

import kotlin.sequences.sequenceOf
import net.quamera.business.mvvm.MultiChoiceSelectorViewModel
import net.quamera.business.mvvm.base.mocks.BasePreviewProvider
import net.quamera.business.mvvm.base.resolvers.Resolvers
import net.quamera.kmp.common.logic.CommonPreviewProvider

class MultiChoiceSelectorPreviewProvider : BasePreviewProvider<MultiChoiceSelectorViewModel>() {

    override fun provideValues(
        factory: CommonPreviewProvider<MultiChoiceSelectorViewModel, Resolvers>.MockedViewModelSupplierFactory
    ) = sequenceOf(
        factory.getMockedViewModelSupplier {},
        factory.getMockedViewModelSupplier {},
    )

}

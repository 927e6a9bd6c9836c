/*
 * Supplies Compose previews of the keyed-in payment screen. The sequence holds one mocked view
 * model, built by the factory with an empty configuration block, so exactly one preview variant is
 * rendered.
 */
package net.quamera.business.activities.pos.keyedinpayment

import kotlin.sequences.sequenceOf
import net.quamera.business.mvvm.base.mocks.BasePreviewProvider
import net.quamera.business.mvvm.base.resolvers.Resolvers
import net.quamera.business.mvvm.pos.keyedinpayment.KeyedInPaymentViewModel
import net.quamera.kmp.common.logic.CommonPreviewProvider

class KeyedInPaymentActivityPreviewProvider : BasePreviewProvider<KeyedInPaymentViewModel>() {
    override fun provideValues(factory: CommonPreviewProvider<KeyedInPaymentViewModel, Resolvers>.MockedViewModelSupplierFactory) = sequenceOf(
        factory.getMockedViewModelSupplier {}
    )
}

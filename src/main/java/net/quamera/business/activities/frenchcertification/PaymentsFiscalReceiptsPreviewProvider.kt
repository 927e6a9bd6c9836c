/*
 * Builds the view models for the activity's Compose previews. Server requests are answered by a
 * mock resolver instead of real calls. The single-element sequence yields exactly one preview
 * variant.
 */
package net.quamera.business.activities.frenchcertification

import androidx.compose.runtime.Composable

import kotlin.sequences.Sequence
import kotlin.sequences.sequenceOf

import net.quamera.business.mvvm.base.mocks.BasePreviewProvider
import net.quamera.business.mvvm.base.mocks.frenchcertification.PaymentsFiscalReceiptsMocked
import net.quamera.business.mvvm.base.mocks.resolvers.MockRequestsResolver
import net.quamera.business.mvvm.base.resolvers.Resolvers
import net.quamera.business.mvvm.frenchcertification.PaymentsFiscalReceiptsViewModel
import net.quamera.kmp.common.logic.CommonPreviewProvider

class PaymentsFiscalReceiptsPreviewProvider :
    BasePreviewProvider<PaymentsFiscalReceiptsViewModel>() {

    override fun provideValues(
        factory: CommonPreviewProvider<PaymentsFiscalReceiptsViewModel, Resolvers>.MockedViewModelSupplierFactory
    ): Sequence<@Composable () -> PaymentsFiscalReceiptsViewModel> =
        sequenceOf(factory
            .getMockedViewModelSupplier(
                requestsResolver = MockRequestsResolver().apply {
                    // apply returns the resolver itself, so the mocked requests are registered
                    // before the factory receives it.
                    PaymentsFiscalReceiptsMocked
                        .mockRequests(this)
                }
            ) {}
        )
}

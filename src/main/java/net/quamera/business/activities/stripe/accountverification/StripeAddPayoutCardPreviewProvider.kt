/*
 * Supplies three preview states of the add-payout-card screen, each a mocked view model started
 * with a different payout toggle setup. Only the third passes a non-null second value in its entry
 * data.
 */
package net.quamera.business.activities.stripe.accountverification

import kotlin.sequences.sequenceOf

import net.quamera.business.data.PayoutMethodTogglesSetup
import net.quamera.business.mvvm.base.mocks.BasePreviewProvider
import net.quamera.business.mvvm.base.resolvers.Resolvers
import net.quamera.business.mvvm.stripe.accountverification.StripeAddPayoutCardViewModel
import net.quamera.kmp.common.logic.CommonPreviewProvider

internal class StripeAddPayoutCardPreviewProvider : BasePreviewProvider<StripeAddPayoutCardViewModel>() {
    /**
     * Each supplier lambda only calls start, with no further input, so these previews show the
     * screen right after entry.
     */
    override fun provideValues(factory: CommonPreviewProvider<StripeAddPayoutCardViewModel, Resolvers>.MockedViewModelSupplierFactory) = sequenceOf(
        factory.getMockedViewModelSupplier { start(StripeAddPayoutCardViewModel.EntryDataObject(PayoutMethodTogglesSetup.FIRST_PAYOUT_METHOD_FAST_PAYOUT_NOT_ELIGIBLE, null)) },
        factory.getMockedViewModelSupplier { start(StripeAddPayoutCardViewModel.EntryDataObject(PayoutMethodTogglesSetup.FIRST_FAST_PAYOUT_METHOD, null)) },
        factory.getMockedViewModelSupplier { start(StripeAddPayoutCardViewModel.EntryDataObject(PayoutMethodTogglesSetup.FIRST_PAYOUT_METHOD_FAST_PAYOUT_ELIGIBLE, 24)) },
    )
}

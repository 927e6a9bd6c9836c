/*
 * Supplies two mocked StripeAddPayoutDetailsViewModel previews that differ only in whether the
 * mocked Stripe account details allow cards.
 */
package net.quamera.business.activities.stripe.accountverification

import kotlin.sequences.sequenceOf
import net.quamera.business.mvvm.base.mocks.BasePreviewProvider
import net.quamera.business.mvvm.base.mocks.stripe.accountverification.MockedStripeAccountDetailsHelper
import net.quamera.business.mvvm.base.resolvers.Resolvers
import net.quamera.business.mvvm.stripe.accountverification.StripeAddPayoutDetailsViewModel
import net.quamera.kmp.common.logic.CommonPreviewProvider

internal class StripeAddPayoutDetailsPreviewProvider : BasePreviewProvider<StripeAddPayoutDetailsViewModel>() {

    /**
     * The sequence order sets the preview order: the variant with cards allowed comes first, then
     * the one without.
     */
    override fun provideValues(
        factory: CommonPreviewProvider<StripeAddPayoutDetailsViewModel, Resolvers>.MockedViewModelSupplierFactory
    ) =
        sequenceOf(
            startViewModel(factory, true),
            startViewModel(factory, false),
        )

    /**
     * Builds one mocked view-model supplier; cardsAllowed is passed unchanged into the mocked
     * account details.
     */
    private fun startViewModel(
        factory: CommonPreviewProvider<StripeAddPayoutDetailsViewModel, Resolvers>.MockedViewModelSupplierFactory,
        cardsAllowed: Boolean
    ) = factory.getMockedViewModelSupplier {
        // start is given entry data holding only the mocked account details.
        start(
            StripeAddPayoutDetailsViewModel.EntryDataObject(
                accountDetails = MockedStripeAccountDetailsHelper.createStripeAccountDetails(
                    cardsAllowed = cardsAllowed
                )
            )
        )
    }
}

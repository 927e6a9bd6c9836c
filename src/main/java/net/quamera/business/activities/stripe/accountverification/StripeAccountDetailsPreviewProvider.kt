/*
 * Builds mocked StripeAccountDetailsViewModel instances for Compose previews, one per
 * account-details case. provideValues declares a local extension on the supplier factory that
 * wraps getMockedViewModelSupplier and starts the view model with a given response. Each case
 * differs only in the arguments passed to
 * MockedStripeAccountDetailsHelper.createStripeAccountDetails. The returned sequence holds one
 * composable supplier per case, in the order listed.
 */
package net.quamera.business.activities.stripe.accountverification

import androidx.compose.runtime.Composable
import net.quamera.business.lib.connection.response.business.stripe.FastPayoutsStatus
import net.quamera.business.lib.connection.response.business.stripe.StripeAccountDetailsResponse
import net.quamera.business.lib.connection.response.business.stripe.StripeAccountType
import net.quamera.business.lib.connection.response.business.stripe.StripeBusinessType
import net.quamera.business.lib.data.stripe.StripeKycStatus
import net.quamera.business.mvvm.base.mocks.BasePreviewProvider
import net.quamera.business.mvvm.base.mocks.stripe.accountverification.MockedStripeAccountDetailsHelper
import net.quamera.business.mvvm.base.resolvers.Resolvers
import net.quamera.business.mvvm.stripe.accountverification.StripeAccountDetailsViewModel
import net.quamera.kmp.common.logic.CommonPreviewProvider

/**
 * The type argument binds the base provider to StripeAccountDetailsViewModel, so the factory
 * handed to provideValues yields that view model type.
 */
internal class StripeAccountDetailsPreviewProvider : BasePreviewProvider<StripeAccountDetailsViewModel>() {

    override fun provideValues(
        factory: CommonPreviewProvider<StripeAccountDetailsViewModel, Resolvers>.MockedViewModelSupplierFactory,
    ): Sequence<@Composable () -> StripeAccountDetailsViewModel> {
        // Supplies a mocked view model started with the given account details
        fun CommonPreviewProvider<StripeAccountDetailsViewModel, Resolvers>.MockedViewModelSupplierFactory.startMockedViewModel(
            response: StripeAccountDetailsResponse,
        ) = getMockedViewModelSupplier {
                // start is called on the receiver the supplier block provides, with the response
                // wrapped in EntryDataObject as the view model's entry data.
                start(StripeAccountDetailsViewModel.EntryDataObject(response))
            }

        // Cases are the helper defaults, a company, a company with verification pending, an
        // unverified account with payouts disabled and fast payouts hidden, and an unverified
        // Express account with payouts disabled. Arguments left out keep the helper's defaults.
        return sequenceOf(
            factory.startMockedViewModel(
                response = MockedStripeAccountDetailsHelper.createStripeAccountDetails(),
            ),
            factory.startMockedViewModel(
                response = MockedStripeAccountDetailsHelper.createStripeAccountDetails(
                    businessType = StripeBusinessType.COMPANY,
                ),
            ),
            factory.startMockedViewModel(
                response = MockedStripeAccountDetailsHelper.createStripeAccountDetails(
                    businessType = StripeBusinessType.COMPANY,
                    kycStatus = StripeKycStatus.VERIFICATION_PENDING,
                ),
            ),
            factory.startMockedViewModel(
                response = MockedStripeAccountDetailsHelper.createStripeAccountDetails(
                    kycStatus = StripeKycStatus.NOT_VERIFIED,
                    payoutsEnable = false,
                    fastPayoutsStatus = FastPayoutsStatus.HIDDEN,
                ),
            ),
            factory.startMockedViewModel(
                response = MockedStripeAccountDetailsHelper.createStripeAccountDetails(
                    kycStatus = StripeKycStatus.NOT_VERIFIED,
                    accountType = StripeAccountType.EXPRESS,
                    payoutsEnable = false,
                ),
            ),
        )
    }

}

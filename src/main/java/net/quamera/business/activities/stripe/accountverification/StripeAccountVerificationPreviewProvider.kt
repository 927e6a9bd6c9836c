/*
 * Supplies preview view models for the account verification screen, one for each KYC status:
 * pending, not verified and verified. Each entry is a composable supplier from the factory whose
 * init starts the view model with mocked account details for that status, so the previews differ
 * only in the status.
 */
package net.quamera.business.activities.stripe.accountverification

import androidx.compose.runtime.Composable

import net.quamera.business.lib.data.stripe.StripeKycStatus
import net.quamera.business.mvvm.base.mocks.BasePreviewProvider
import net.quamera.business.mvvm.base.mocks.stripe.accountverification.MockedStripeAccountDetailsHelper
import net.quamera.business.mvvm.base.resolvers.Resolvers
import net.quamera.business.mvvm.stripe.accountverification.StripeAccountVerificationViewModel
import net.quamera.kmp.common.logic.CommonPreviewProvider

class StripeAccountVerificationPreviewProvider : BasePreviewProvider<StripeAccountVerificationViewModel>() {

    override fun provideValues(
        factory: CommonPreviewProvider<StripeAccountVerificationViewModel, Resolvers>.MockedViewModelSupplierFactory,
    ): Sequence<@Composable () -> StripeAccountVerificationViewModel> {
        return sequenceOf(
            startMockedViewModel(factory, StripeKycStatus.VERIFICATION_PENDING),
            startMockedViewModel(factory, StripeKycStatus.NOT_VERIFIED),
            startMockedViewModel(factory, StripeKycStatus.VERIFIED)
        )
    }

    /**
     * Builds one supplier: its viewModelInit block calls start with an EntryDataObject whose
     * accountDetails come from MockedStripeAccountDetailsHelper for the given status.
     */
    private fun startMockedViewModel(
        factory: CommonPreviewProvider<StripeAccountVerificationViewModel, Resolvers>.MockedViewModelSupplierFactory,
        stripeKycStatus: StripeKycStatus
    ): @Composable () -> StripeAccountVerificationViewModel =
        factory.getMockedViewModelSupplier(
            viewModelInit = {
                start(
                    StripeAccountVerificationViewModel.EntryDataObject(
                        accountDetails = MockedStripeAccountDetailsHelper.createStripeAccountDetails(stripeKycStatus)
                    )
                )
            }
        )
}

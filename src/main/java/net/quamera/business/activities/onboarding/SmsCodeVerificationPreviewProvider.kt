/*
 * Builds two SMS code verification preview states; each view model comes from the given factory
 * with its own mocked requests resolver, then a setup block starts it from the same entry data.
 */
package net.quamera.business.activities.onboarding

import androidx.compose.runtime.Composable
import net.quamera.business.data.OnBoardingData
import net.quamera.business.mvvm.base.mocks.BasePreviewProvider
import net.quamera.business.mvvm.base.mocks.onboarding.SmsCodeVerificationMocked
import net.quamera.business.mvvm.base.mocks.resolvers.MockRequestsResolver
import net.quamera.business.mvvm.base.resolvers.Resolvers
import net.quamera.business.mvvm.onboarding.SmsCodeVerificationViewModel
import net.quamera.kmp.common.logic.CommonPreviewProvider

internal class SmsCodeVerificationPreviewProvider :
    BasePreviewProvider<SmsCodeVerificationViewModel>() {

    /**
     * Shared by both suppliers so they differ only in their setup blocks: a formatted phone number
     * and a default OnBoardingData, with the first and last arguments null.
     */
    private val baseParams = SmsCodeVerificationViewModel.EntryDataObject(
        null,
        "+48 600 600 600",
        OnBoardingData(),
        null
    )

    override fun provideValues(
        factory: CommonPreviewProvider<SmsCodeVerificationViewModel, Resolvers>.MockedViewModelSupplierFactory
    ): Sequence<@Composable () -> SmsCodeVerificationViewModel> = sequenceOf(
        factory.getMockedViewModelSupplier(
            requestsResolver = SmsCodeVerificationMocked.run {
                // Running inside SmsCodeVerificationMocked brings mockSmsCodeVerification into
                // scope; a new resolver is created per supplier.
                MockRequestsResolver().mockSmsCodeVerification()
            }
        ) {
            start(baseParams)
        },
        // Same mocks, with a code already typed in
        factory.getMockedViewModelSupplier(
            requestsResolver = SmsCodeVerificationMocked.run {
                MockRequestsResolver().mockSmsCodeVerification()
            }
        ) {
            start(baseParams)
            // Called after start, so this state matches the first plus an entered code.
            onCodeChanged("1234")
        }
    )

}

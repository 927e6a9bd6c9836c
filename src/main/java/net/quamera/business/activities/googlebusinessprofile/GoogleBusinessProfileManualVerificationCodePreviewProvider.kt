/*
 * Supplies preview states for the manual verification code screen's view model as a sequence of
 * four mocked view model suppliers, all built from the factory passed to provideValues. Each
 * supplier pairs entry data built with a verification option method and a MockRequestsResolver
 * whose verification requests are mocked from that object. The cases differ only in the entry
 * method, the stillAvailableOptionMethod given to mockVerificationRequests, and whether
 * postCompleteVerificationWithError is set. The order of the sequence is the order the cases are
 * written in.
 */
package net.quamera.business.activities.googlebusinessprofile

import net.quamera.business.lib.data.business.googlebusinessprofile.GoogleBusinessProfileVerificationOptionMethod
import net.quamera.business.mvvm.base.mocks.BasePreviewProvider
import net.quamera.business.mvvm.base.mocks.googlebusinessprofile.GoogleBusinessProfileManualVerificationCodeMocked
import net.quamera.business.mvvm.base.mocks.resolvers.MockRequestsResolver
import net.quamera.business.mvvm.base.resolvers.Resolvers
import net.quamera.business.mvvm.googlebusinessprofile.GoogleBusinessProfileManualVerificationCodeViewModel
import net.quamera.kmp.common.logic.CommonPreviewProvider

/**
 * Subclass of BasePreviewProvider typed to the code view model, and its only member is the
 * provideValues override.
 */
class GoogleBusinessProfileManualVerificationCodePreviewProvider : BasePreviewProvider<GoogleBusinessProfileManualVerificationCodeViewModel>() {

    /**
     * Every supplier gets its entry data from
     * GoogleBusinessProfileManualVerificationCodeMocked.getEntryDataObject and a fresh
     * MockRequestsResolver. The cases run as follows: SMS still available, then SMS with a null
     * still-available method, then that same setup with an erroring complete-verification request,
     * and last PHONE_CALL.
     */
    override fun provideValues(
        factory: CommonPreviewProvider<GoogleBusinessProfileManualVerificationCodeViewModel, Resolvers>.MockedViewModelSupplierFactory,
    ) = sequenceOf(
        factory.getMockedViewModelSupplier(
            entryDataObject = GoogleBusinessProfileManualVerificationCodeMocked.getEntryDataObject(
                optionMethod = GoogleBusinessProfileVerificationOptionMethod.SMS,
            ),
            requestsResolver = with(GoogleBusinessProfileManualVerificationCodeMocked) {
                // Entry data and stillAvailableOptionMethod both carry SMS here, so the mocked
                // requests report the same method the screen was entered with.
                MockRequestsResolver().mockVerificationRequests(
                    stillAvailableOptionMethod = GoogleBusinessProfileVerificationOptionMethod.SMS,
                )
            }
        ),
        factory.getMockedViewModelSupplier(
            entryDataObject = GoogleBusinessProfileManualVerificationCodeMocked.getEntryDataObject(
                optionMethod = GoogleBusinessProfileVerificationOptionMethod.SMS,
            ),
            requestsResolver = with(GoogleBusinessProfileManualVerificationCodeMocked) {
                // The entry data keeps SMS while the requests are mocked with a null method.
                MockRequestsResolver().mockVerificationRequests(
                    stillAvailableOptionMethod = null,
                )
            },
        ),
        factory.getMockedViewModelSupplier(
            entryDataObject = GoogleBusinessProfileManualVerificationCodeMocked.getEntryDataObject(
                optionMethod =GoogleBusinessProfileVerificationOptionMethod.SMS,
            ),
            requestsResolver = with(GoogleBusinessProfileManualVerificationCodeMocked) {
                // Same setup as the previous case, plus postCompleteVerificationWithError, so the verification
                // request is mocked with an error.
                MockRequestsResolver().mockVerificationRequests(
                    stillAvailableOptionMethod = null,
                    postCompleteVerificationWithError = true,
                )
            },
        ),
        factory.getMockedViewModelSupplier(
            entryDataObject = GoogleBusinessProfileManualVerificationCodeMocked.getEntryDataObject(
                optionMethod = GoogleBusinessProfileVerificationOptionMethod.PHONE_CALL,
            ),
            requestsResolver = with(GoogleBusinessProfileManualVerificationCodeMocked) {
                // Mirrors the first case with PHONE_CALL in place of SMS, in both the entry data
                // and the mocked requests.
                MockRequestsResolver().mockVerificationRequests(
                    stillAvailableOptionMethod = GoogleBusinessProfileVerificationOptionMethod.PHONE_CALL,
                )
            }
        ),
    )
}

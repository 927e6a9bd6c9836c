/*
 * Supplies preview states for the manual verification screen's view model as a sequence of four
 * mocked view model suppliers. Each one is built from entry data returned by
 * GoogleBusinessProfileManualVerificationMocked.getEntryDataObject.
 */
package net.quamera.business.activities.googlebusinessprofile

import net.quamera.business.mvvm.base.mocks.BasePreviewProvider
import net.quamera.business.mvvm.base.mocks.googlebusinessprofile.GoogleBusinessProfileManualVerificationMocked
import net.quamera.business.mvvm.base.resolvers.Resolvers
import net.quamera.business.mvvm.googlebusinessprofile.GoogleBusinessProfileManualVerificationViewModel
import net.quamera.kmp.common.logic.CommonPreviewProvider

/**
 * Unlike the code preview provider, no case here passes a requests resolver or any arguments to
 * getEntryDataObject.
 */
class GoogleBusinessProfileManualVerificationPreviewProvider : BasePreviewProvider<GoogleBusinessProfileManualVerificationViewModel>() {

    /**
     * All four suppliers come from the same argument-free call with no requestsResolver, so
     * nothing in this method tells one entry from another.
     */
    override fun provideValues(
        factory: CommonPreviewProvider<GoogleBusinessProfileManualVerificationViewModel, Resolvers>.MockedViewModelSupplierFactory,
    ) = sequenceOf(
        factory.getMockedViewModelSupplier(
            entryDataObject = GoogleBusinessProfileManualVerificationMocked.getEntryDataObject(),
        ),
        factory.getMockedViewModelSupplier(
            entryDataObject = GoogleBusinessProfileManualVerificationMocked.getEntryDataObject(),
        ),
        factory.getMockedViewModelSupplier(
            entryDataObject = GoogleBusinessProfileManualVerificationMocked.getEntryDataObject(),
        ),
        factory.getMockedViewModelSupplier(
            entryDataObject = GoogleBusinessProfileManualVerificationMocked.getEntryDataObject(),
        ),
    )
}

/*
 * Supplies mocked view-model suppliers for previewing the complete-verification screen, building
 * each one with the given factory from a StafferPayoutsCompleteVerificationViewModel entry-data
 * object.
 */
package net.quamera.business.activities.stafferpayouts

import net.quamera.business.mvvm.base.mocks.BasePreviewProvider
import net.quamera.business.mvvm.base.resolvers.Resolvers
import net.quamera.business.mvvm.stafferpayouts.StafferPayoutsCompleteVerificationViewModel
import net.quamera.kmp.common.logic.CommonPreviewProvider

class StafferPayoutsCompleteVerificationPreviewProvider :
    BasePreviewProvider<StafferPayoutsCompleteVerificationViewModel>() {
    /**
     * Yields a one-element sequence, so there is a single preview case; EntryDataObject() uses its
     * default arguments, and another case would need another factory call with different entry
     * data.
     */
    override fun provideValues(factory: CommonPreviewProvider<StafferPayoutsCompleteVerificationViewModel, Resolvers>.MockedViewModelSupplierFactory) =
        sequenceOf(
            factory.getMockedViewModelSupplier(StafferPayoutsCompleteVerificationViewModel.EntryDataObject()),
        )
}

/*
 * Supplies mocked suppliers of StafferPayoutsLearnMoreViewModel for previews, each built by the
 * given factory from entry data.
 */
package net.quamera.business.activities.stafferpayouts

import net.quamera.business.mvvm.base.mocks.BasePreviewProvider
import net.quamera.business.mvvm.base.resolvers.Resolvers
import net.quamera.business.mvvm.stafferpayouts.StafferPayoutsLearnMoreViewModel
import net.quamera.kmp.common.logic.CommonPreviewProvider

class StafferPayoutsLearnMorePreviewProvider : BasePreviewProvider<StafferPayoutsLearnMoreViewModel>() {
    /**
     * Returns a single-element sequence built from EntryDataObject with its default arguments, so
     * there is one preview case.
     */
    override fun provideValues(factory: CommonPreviewProvider<StafferPayoutsLearnMoreViewModel, Resolvers>.MockedViewModelSupplierFactory) =
        sequenceOf(
            factory.getMockedViewModelSupplier(StafferPayoutsLearnMoreViewModel.EntryDataObject()),
        )
}

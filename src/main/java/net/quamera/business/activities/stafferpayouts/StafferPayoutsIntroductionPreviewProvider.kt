/*
 * Gives preview tooling mocked suppliers for StafferPayoutsIntroductionViewModel, each built by
 * the given factory from an entry-data object.
 */
package net.quamera.business.activities.stafferpayouts

import net.quamera.business.mvvm.base.mocks.BasePreviewProvider
import net.quamera.business.mvvm.base.resolvers.Resolvers
import net.quamera.business.mvvm.stafferpayouts.StafferPayoutsIntroductionViewModel
import net.quamera.kmp.common.logic.CommonPreviewProvider

class StafferPayoutsIntroductionPreviewProvider : BasePreviewProvider<StafferPayoutsIntroductionViewModel>() {
    /**
     * Produces exactly one supplier, from EntryDataObject with default arguments; each further
     * entry in sequenceOf would add another preview value.
     */
    override fun provideValues(factory: CommonPreviewProvider<StafferPayoutsIntroductionViewModel, Resolvers>.MockedViewModelSupplierFactory) =
        sequenceOf(
            factory.getMockedViewModelSupplier(StafferPayoutsIntroductionViewModel.EntryDataObject()),
        )
}

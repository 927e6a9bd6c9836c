/*
 * Supplies mocked staffers view models for previews, one for each screen mode, in the order
 * BUSINESS, WORKING_HOURS, TIME_OFFS, SELECTOR. Each supplier comes from the given factory, with a
 * requests resolver filled by the mockStaffers extension from MockedStaffersHelper. It starts the
 * view model with entry data that carries that mode.
 */
package net.quamera.business.activities.staffers

import kotlin.sequences.sequenceOf
import net.quamera.business.mvvm.base.mocks.BasePreviewProvider
import net.quamera.business.mvvm.base.mocks.resolvers.MockRequestsResolver
import net.quamera.business.mvvm.base.mocks.staffers.MockedStaffersHelper
import net.quamera.business.mvvm.base.resolvers.Resolvers
import net.quamera.business.mvvm.staffers.StaffersViewModel
import net.quamera.kmp.common.logic.CommonPreviewProvider

class StaffersPreviewProvider : BasePreviewProvider<StaffersViewModel>() {
    /**
     * A new MockRequestsResolver is built on each call, so the four suppliers never share mocked
     * request state.
     */
    private fun startViewModel(
        factory: CommonPreviewProvider<StaffersViewModel, Resolvers>.MockedViewModelSupplierFactory,
        entryDataObject: StaffersViewModel.EntryDataObject
    ) = factory.getMockedViewModelSupplier(
        requestsResolver = with(MockedStaffersHelper) { MockRequestsResolver().mockStaffers() },
        viewModelInit = {
            start(entryDataObject)
        }
    )

    /**
     * Adding a mode preview means adding one more startViewModel entry here.
     */
    override fun provideValues(
        factory: CommonPreviewProvider<StaffersViewModel, Resolvers>.MockedViewModelSupplierFactory
    ) = sequenceOf(
        startViewModel(
            factory,
            StaffersViewModel.EntryDataObject(StaffersViewModel.Mode.BUSINESS),
        ),
        startViewModel(
            factory,
            StaffersViewModel.EntryDataObject(StaffersViewModel.Mode.WORKING_HOURS),
        ),
        startViewModel(
            factory,
            StaffersViewModel.EntryDataObject(StaffersViewModel.Mode.TIME_OFFS),
        ),
        startViewModel(
            factory,
            StaffersViewModel.EntryDataObject(StaffersViewModel.Mode.SELECTOR),
        ),
    )
}

/*
 * Builds the five preview variants of the working hours screen: registration, business with the
 * flag false and true, staffer add, and staffer edit with the flag true. Each variant passes only
 * its own entry data object to the private startViewModel helper, which wraps it in a mocked view
 * model supplier backed by a request resolver that mocks business details.
 */
package net.quamera.business.activities.schedulemanagement

import androidx.compose.runtime.Composable
import net.quamera.business.mvvm.base.mocks.BasePreviewProvider
import net.quamera.business.mvvm.base.mocks.resolvers.MockRequestsResolver
import net.quamera.business.mvvm.base.mocks.schedulemanagement.WorkingHoursMocked
import net.quamera.business.mvvm.base.resolvers.Resolvers
import net.quamera.business.mvvm.schedulemanagement.WorkingHoursViewModel
import net.quamera.kmp.common.logic.CommonPreviewProvider

/**
 * Preview provider for the working hours screen
 */
class WorkingHoursPreviewProvider :
    BasePreviewProvider<WorkingHoursViewModel>() {

    /**
     * The order of the sequence is the order the variants are listed in the preview. Each element
     * is a composable supplier that yields the view model when the preview calls it.
     */
    override fun provideValues(
        factory: CommonPreviewProvider<WorkingHoursViewModel, Resolvers>.MockedViewModelSupplierFactory
    ) = sequenceOf<@Composable () -> WorkingHoursViewModel>(

        factory.startViewModel(
            entryDataObject = WorkingHoursMocked.getEntryDataObjectForRegistration(),
        ),

        factory.startViewModel(
            entryDataObject = WorkingHoursMocked.getEntryDataObjectForBusiness(false),
        ),

        factory.startViewModel(
            entryDataObject = WorkingHoursMocked.getEntryDataObjectForBusiness(true),
        ),

        factory.startViewModel(
            entryDataObject = WorkingHoursMocked.getEntryDataObjectForStafferAdd(),
        ),

        factory.startViewModel(
            entryDataObject = WorkingHoursMocked.getEntryDataObjectForStafferEdit(true),
        ),
    )

    /**
     * Every variant uses the same resolver setup, and a new MockRequestsResolver is built on each
     * call, so the variants do not share resolver state.
     */
    private fun CommonPreviewProvider<WorkingHoursViewModel, Resolvers>.MockedViewModelSupplierFactory.startViewModel(
        entryDataObject: WorkingHoursViewModel.EntryDataObject,
    ) = getMockedViewModelSupplier(
        entryDataObject = entryDataObject,
        requestsResolver = with(WorkingHoursMocked) {
            // The with block makes WorkingHoursMocked the receiver, so mockBusinessDetails can be
            // called on the new resolver.
            MockRequestsResolver().mockBusinessDetails()
        }
    )

}

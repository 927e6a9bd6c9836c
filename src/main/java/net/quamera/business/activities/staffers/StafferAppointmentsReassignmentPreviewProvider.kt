/*
 * Builds two mocked view model suppliers for previewing the appointments reassignment screen. Both
 * use the same entry data, staffer id 1000 with a fixed name. The only difference is what the
 * mocked staffers requests return for upcoming bookings: a prepared list in one case and an empty
 * list in the other. The list case and the empty case can therefore be compared side by side.
 */
package net.quamera.business.activities.staffers

import androidx.compose.runtime.Composable
import net.quamera.business.mvvm.base.mocks.BasePreviewProvider
import net.quamera.business.mvvm.base.mocks.resolvers.MockRequestsResolver
import net.quamera.business.mvvm.base.mocks.staffers.MockedStaffersHelper
import net.quamera.business.mvvm.base.mocks.staffers.StafferAppointmentsReassignmentMocked
import net.quamera.business.mvvm.base.resolvers.Resolvers
import net.quamera.business.mvvm.staffers.StafferAppointmentsReassignmentViewModel
import net.quamera.kmp.common.logic.CommonPreviewProvider

internal class StafferAppointmentsReassignmentPreviewProvider : BasePreviewProvider<StafferAppointmentsReassignmentViewModel>() {

    override fun provideValues(
        factory: CommonPreviewProvider<StafferAppointmentsReassignmentViewModel, Resolvers>.MockedViewModelSupplierFactory
    ): Sequence<@Composable () -> StafferAppointmentsReassignmentViewModel> = sequenceOf(
        // With upcoming bookings
        factory.getMockedViewModelSupplier(
            entryDataObject = StafferAppointmentsReassignmentViewModel.EntryDataObject(
                stafferId = 1000,
                stafferName = "staffer_name",
            ),
            requestsResolver = with(MockedStaffersHelper) {
                // mockStaffers is resolved inside the MockedStaffersHelper scope and called on a
                // new MockRequestsResolver, so each supplier gets its own resolver and the two
                // previews share no mocked state.
                MockRequestsResolver().mockStaffers(
                    upcomingBookings = StafferAppointmentsReassignmentMocked.stafferUpcomingBookings,
                )
            },
        ),
        // No upcoming bookings
        factory.getMockedViewModelSupplier(
            entryDataObject = StafferAppointmentsReassignmentViewModel.EntryDataObject(
                stafferId = 1000,
                stafferName = "staffer_name",
            ),
            requestsResolver = with(MockedStaffersHelper) {
                MockRequestsResolver().mockStaffers(
                    upcomingBookings = emptyList(),
                )
            },
        ),
    )
}

/*
 * Supplies preview view models for the group booking screen. One MockRequestsResolver is filled
 * once by AppointmentGroupBookingMocked.mockRequests. That resolver is then handed to each of the
 * three suppliers built by the given factory, so every preview reads the same mocked requests.
 */
package net.quamera.business.activities.appointment

import androidx.compose.runtime.Composable
import net.quamera.business.mvvm.appointment.AppointmentGroupBookingViewModel
import net.quamera.business.mvvm.base.mocks.BasePreviewProvider
import net.quamera.business.mvvm.base.mocks.appointment.AppointmentGroupBookingMocked
import net.quamera.business.mvvm.base.mocks.resolvers.MockRequestsResolver
import net.quamera.business.mvvm.base.resolvers.Resolvers
import net.quamera.kmp.common.logic.CommonPreviewProvider

internal class AppointmentGroupBookingActivityPreviewProvider : BasePreviewProvider<AppointmentGroupBookingViewModel>() {
    override fun provideValues(
        factory: CommonPreviewProvider<AppointmentGroupBookingViewModel, Resolvers>.MockedViewModelSupplierFactory
    ): Sequence<@Composable () -> AppointmentGroupBookingViewModel> {
        // The resolver is built once per provideValues call, before the sequence exists, so its
        // mocks are in place when any supplier runs.
        val mockRequestsResolver = MockRequestsResolver().also {
            AppointmentGroupBookingMocked.mockRequests(it)
        }
        return sequenceOf(
            factory.getMockedViewModelSupplier(
                requestsResolver = mockRequestsResolver,
            ),
            factory.getMockedViewModelSupplier(
                requestsResolver = mockRequestsResolver,
            ),
            factory.getMockedViewModelSupplier(
                requestsResolver = mockRequestsResolver,
            ),
        )
    }
}

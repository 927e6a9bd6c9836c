/*
 * Supplies three sets of preview parameters for the multibooking-or-repeating composable. Each set
 * wraps one empty subbooking, a mock cache resolver and no-op click handlers. Two flags vary the
 * appointment type and the access level that the resolver reports.
 */
package net.quamera.business.views.compose.appointment

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import net.quamera.business.lib.data.business.AccessLevel
import net.quamera.business.lib.data.business.appointment.AppointmentDetails
import net.quamera.business.lib.data.business.appointment.AppointmentType
import net.quamera.business.lib.data.business.appointment.SubbookingDetails
import net.quamera.business.mvvm.base.mocks.resolvers.MockCacheResolver

internal class AppointmentAddMultibookingOrRepeatingProvider :
    PreviewParameterProvider<AppointmentAddMultibookingOrRepeatingParams> {

    /**
     * The order is neither flag, then repeating only, then both, so group bookings are never
     * previewed without repeating.
     */
    override val values = sequenceOf(
        getParams(false, false),
        getParams(true, false),
        getParams(true, true)
    )

    /**
     * repeatingAvailable true gives SINGLE and false gives MULTI, while groupBookingsEnabled true
     * gives ADVANCED access and false gives STAFF.
     */
    private fun getParams(
        repeatingAvailable: Boolean,
        groupBookingsEnabled: Boolean
    ) =
        AppointmentAddMultibookingOrRepeatingParams.create(
            appointmentDetails = AppointmentDetails(
                subbookings = arrayListOf(SubbookingDetails()),
                appointmentType = if (repeatingAvailable)
                    AppointmentType.SINGLE else AppointmentType.MULTI
            ),
            cacheResolver = object : MockCacheResolver() {
                override fun getAccessLevel() = if (groupBookingsEnabled)
                    AccessLevel.ADVANCED else AccessLevel.STAFF
            },
            onMultibookingClick = {},
            onRecurringClick = {},
            onGroupBookingClicked = {}
        )
}

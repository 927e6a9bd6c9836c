/*
 * Supplies Compose preview inputs for the screen that offers multibooking, repeating and
 * group-booking options. Each variant is built by getParams from a single empty subbooking. Mock
 * resolvers report the user as advanced staffer or higher, and every feature flag returns the
 * variant's group-bookings setting. The click callbacks do nothing.
 */
package net.quamera.business.views.appointment

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import net.quamera.business.lib.data.business.AppointmentDetails
import net.quamera.business.lib.data.business.AppointmentType
import net.quamera.business.lib.data.business.SubbookingDetails
import net.quamera.business.mvvm.base.mocks.resolvers.MockExternalToolsResolver
import net.quamera.business.mvvm.base.mocks.resolvers.MockUtilsResolver

class AppointmentAddMultibookingOrRepeatingProvider :
    PreviewParameterProvider<AppointmentAddMultibookingOrRepeatingParams> {

    /**
     * There are three previews: neither option, repeating only, and repeating plus group bookings.
     * The combination of group bookings without repeating is not previewed.
     */
    override val values = sequenceOf(
        getParams(repeatingAvailable = false, groupBookingsEnabled = false),
        getParams(repeatingAvailable = true, groupBookingsEnabled = false),
        getParams(repeatingAvailable = true, groupBookingsEnabled = true),
    )

    private fun getParams(
        repeatingAvailable: Boolean,
        groupBookingsEnabled: Boolean
    ): AppointmentAddMultibookingOrRepeatingParams {
        val subbookings = arrayListOf(SubbookingDetails())
        return AppointmentAddMultibookingOrRepeatingParams.create(
            appointmentDetails = AppointmentDetails(
                appointmentType = if (repeatingAvailable) {
                    AppointmentType.SINGLE
                } else {
                    AppointmentType.MULTI
                },
                subbookings = subbookings
            ),
            utilsResolver = object : MockUtilsResolver() {
                override fun accessLevelUtilsIsAdvancedStafferOrHigher(): Boolean {
                    return true
                }
            },
            externalToolsResolver = object : MockExternalToolsResolver() {
                // Every flag name gets the same answer, so any flag the params check follows
                // groupBookingsEnabled.
                override fun featureFlagsGet(name: String): Boolean = groupBookingsEnabled
            },
            onMultibookingClick = { },
            onRecurringClick = { },
            onGroupBookingClicked = { },
        )
    }
}

/*
 * Derives the visibility and click handlers of the add-booking button row from an appointment's
 * details, the user's access level and a feature flag. The private constructor forces callers
 * through create, which computes both flags and passes the three callbacks through unchanged.
 */
package net.quamera.business.views.appointment

import net.quamera.business.lib.data.business.AppointmentDetails
import net.quamera.business.lib.data.business.AppointmentType
import net.quamera.business.mvvm.base.resolvers.ExternalToolsResolver
import net.quamera.business.mvvm.base.resolvers.UtilsResolver

data class AppointmentAddMultibookingOrRepeatingParams private constructor(
    val recurringButtonVisible: Boolean,
    val groupBookingButtonVisible: Boolean,
    val multibookingButtonOnClick: () -> Unit,
    val recurringButtonOnClick: () -> Unit,
    val groupBookingButtonOnClick: () -> Unit,
) {

    companion object {

        fun create(
            appointmentDetails: AppointmentDetails,
            utilsResolver: UtilsResolver,
            externalToolsResolver: ExternalToolsResolver,
            onMultibookingClick: () -> Unit,
            onRecurringClick: () -> Unit,
            onGroupBookingClicked: () -> Unit
        ): AppointmentAddMultibookingOrRepeatingParams {
            // Only a single, non-combo subbooking of a single appointment can be extended
            val isPossibleToAddBookings =
                appointmentDetails.subbookings?.let {
                    // True only with exactly one subbooking, appointment type SINGLE and an
                    // isCombo that is exactly false, so a null list or null isCombo gives false;
                    // two subbookings, for example, hide both optional buttons.
                    it.size == 1 && appointmentDetails.appointmentType == AppointmentType.SINGLE &&
                            it.firstOrNull()?.isCombo == false
                } ?: false
            val recurringButtonVisible = isPossibleToAddBookings
            // Because of && short-circuiting, neither resolver is queried once
            // isPossibleToAddBookings is false, and the flag lookup is skipped for lower access
            // levels.
            val groupBookingButtonVisible =
                isPossibleToAddBookings &&
                        utilsResolver.accessLevelUtilsIsAdvancedStafferOrHigher() &&
                        externalToolsResolver.featureFlagsGet("Feature_GroupBooking")
            return AppointmentAddMultibookingOrRepeatingParams(
                recurringButtonVisible = recurringButtonVisible,
                groupBookingButtonVisible = groupBookingButtonVisible,
                multibookingButtonOnClick = onMultibookingClick,
                recurringButtonOnClick = onRecurringClick,
                groupBookingButtonOnClick = onGroupBookingClicked
            )
        }
    }
}

/*
 * Holds the display state for the add-multibooking row. create derives the two visibility flags
 * from the appointment details and the feature cache, and passes the three click callbacks through
 * unchanged. The private constructor makes create the only way to build an instance.
 */
package net.quamera.business.views.compose.appointment

import net.quamera.business.lib.data.business.appointment.AppointmentDetails
import net.quamera.business.lib.data.business.appointment.AppointmentType
import net.quamera.business.mvvm.base.resolvers.CacheResolver
import net.quamera.business.utils.AccessLevelUtils

data class AppointmentAddMultibookingOrRepeatingParams private constructor(
    val recurringButtonVisible: Boolean,
    val groupBookingButtonVisible: Boolean,
    val multibookingButtonOnClick: () -> Unit,
    val recurringButtonOnClick: () -> Unit,
    val groupBookingButtonOnClick: () -> Unit
) {
    companion object {
        /**
         * Null subbookings make the size check compare null with 1, which is false, so both flags
         * end up false.
         */
        fun create(
            appointmentDetails: AppointmentDetails,
            cacheResolver: CacheResolver,
            onMultibookingClick: () -> Unit,
            onRecurringClick: () -> Unit,
            onGroupBookingClicked: () -> Unit
        ): AppointmentAddMultibookingOrRepeatingParams {
            // Only a single appointment with exactly one non-combo subbooking
            val singleSingleNormal = appointmentDetails.subbookings?.size == 1
                    && (appointmentDetails.appointmentType == AppointmentType.SINGLE
                    && appointmentDetails.subbookings?.firstOrNull()?.isCombo == false)
            // For example, a SINGLE appointment whose one subbooking has isCombo true gives false,
            // and so does any appointment with two subbookings.
            val recurringButtonVisible = singleSingleNormal
            // && short-circuits, so the feature access check runs only when singleSingleNormal is
            // already true.
            val groupBookingButtonVisible =
                singleSingleNormal && AccessLevelUtils.Feature.GROUP_BOOKING.isAccessible(
                    cacheResolver
                )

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

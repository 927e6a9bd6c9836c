/*
 * Builds the display data for a staff-member card in recurring-appointment lists, from either a
 * stored Booking or a SubbookingDetails still being edited. Both factories take the time row from
 * ListingAppointmentParams.create with its own badge turned off. They derive the avatar and the
 * staff name, and label the resource with the staff_member string. Only the Booking path can add a
 * status badge, an arrow and a click handler. The SubbookingDetails path hides the arrow and gives
 * no click handler.
 */
package net.quamera.business.views.appointment

import java.util.Date
import net.quamera.business.R
import net.quamera.business.lib.data.business.Booking
import net.quamera.business.lib.data.business.ResourceType
import net.quamera.business.lib.data.business.SubbookingDetails
import net.quamera.business.mvvm.base.resolvers.LocalizationHelperResolver
import net.quamera.business.mvvm.base.resolvers.ResourcesResolver
import net.quamera.business.mvvm.base.resolvers.UtilsResolver
import net.quamera.business.utils.views.create
import net.quamera.common.ui.AvatarParams
import net.quamera.common.ui.listings.ListingAppointmentParams
import net.quamera.common.ui.textindicators.BadgeParams

/**
 * Holds the ready-to-render state of the card: the time row, the avatar, the label and name pair,
 * an optional badge, arrow visibility and an optional click handler.
 */
data class RecurringCardParams(
    val listingAppointmentParams: ListingAppointmentParams,
    val avatarParams: AvatarParams,
    val resourceLabel: String,
    val resourceName: String,
    val badgeParams: BadgeParams? = null,
    val arrowVisible: Boolean = true,
    val onClick: (() -> Unit)? = null,
) {

    companion object {
        fun create(
            booking: Booking,
            showStatusBadge: Boolean = true,
            arrowVisible: Boolean = true,
            // Resolvers
            resourcesResolver: ResourcesResolver,
            localizationHelperResolver: LocalizationHelperResolver,
            utilsResolver: UtilsResolver,
            onClick: () -> Unit
        ): RecurringCardParams {
            // The row's own status badge is turned off here. Any status badge shows only through
            // badgeParams below, so it is not drawn twice.
            val appointmentTime = ListingAppointmentParams.create(
                booking,
                showStatusBadge = false,
                utilsResolver = utilsResolver,
                localizationHelperResolver = localizationHelperResolver,
            )

            // Takes the first STAFF_MEMBER resource. If resources is null or has no staff entry,
            // resource is null and the avatar and name fall back.
            val resource =
                booking.resources?.firstOrNull { it.type == ResourceType.STAFF_MEMBER }
            val avatarContent = AvatarParams.create(resource, utilsResolver)

            val resourceLabel = resourcesResolver.getString(R.string.staff_member)
            // A null resource, a null name or an empty name all give the booking_no_staffer
            // string. A non-empty name is used as it is.
            val resourceName =
                resource?.name?.ifEmpty { resourcesResolver.getString(R.string.booking_no_staffer) }
                    ?: resourcesResolver.getString(R.string.booking_no_staffer)

            return RecurringCardParams(
                listingAppointmentParams = appointmentTime,
                avatarParams = avatarContent,
                resourceLabel = resourceLabel,
                resourceName = resourceName,
                badgeParams = if (showStatusBadge) {
                    // The badge reflects booking.status at the small size. It is built only when
                    // showStatusBadge is true, which is the default.
                    BadgeParams.create(booking.status, BadgeParams.Size.Small, resourcesResolver)
                } else {
                    null
                },
                arrowVisible = arrowVisible,
                onClick = onClick
            )
        }

        /**
         * The overrides replace the subbooking's start and end times in the time row. This is
         * useful when previewing occurrences before they are saved.
         */
        fun create(
            subbookingDetails: SubbookingDetails,
            bookedFromToOverride: Date? = null,
            bookedTillToOverride: Date? = null,
            resourcesResolver: ResourcesResolver,
            localizationHelperResolver: LocalizationHelperResolver,
            utilsResolver: UtilsResolver
        ): RecurringCardParams {
            val appointmentTime = ListingAppointmentParams.create(
                subbookingDetails,
                bookedFromToOverride,
                bookedTillToOverride,
                showStatusBadge = false,
                utilsResolver = utilsResolver,
                localizationHelperResolver = localizationHelperResolver,
            )

            val avatarContent = AvatarParams.create(subbookingDetails.staffer, utilsResolver)

            val resourceLabel = resourcesResolver.getString(R.string.staff_member)
            // A staffer id of -1 stands for "any staffer"
            val resourceName = subbookingDetails.staffer?.name?.ifEmpty {
                subbookingDetails.stafferId?.takeIf { it == -1 }
                    ?.let { resourcesResolver.getString(R.string.booking_any_staffer) }
                    ?: subbookingDetails.stafferId.let { resourcesResolver.getString(R.string.booking_no_staffer) }
            } ?: subbookingDetails.stafferId?.takeIf { it == -1 }
                ?.let { resourcesResolver.getString(R.string.booking_any_staffer) }
                ?: subbookingDetails.stafferId.let { resourcesResolver.getString(R.string.booking_no_staffer) }

            return RecurringCardParams(
                listingAppointmentParams = appointmentTime,
                avatarParams = avatarContent,
                resourceLabel = resourceLabel,
                resourceName = resourceName,
                arrowVisible = false,
                onClick = null,
            )
        }
    }
}

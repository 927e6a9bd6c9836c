/*
 * Builds the display values for a recurring-appointment card from either a full booking or a
 * subbooking's details. Both factories hand the time and title block to
 * ListingAppointmentParams.create with its arrow forced off, build a small avatar from the
 * staffer, and use the staff-member string as the label. When the staffer's name is null or empty,
 * they show a localized fallback instead. Only the booking path can add a status badge, a click
 * handler and a caller-chosen arrow; the subbooking path sets no badge or click and always hides
 * the arrow.
 */
package net.quamera.business.views.compose.appointment

import java.util.Date

import net.quamera.business.R
import net.quamera.business.lib.data.business.ResourceType
import net.quamera.business.lib.data.business.appointment.Booking
import net.quamera.business.lib.data.business.appointment.SubbookingDetails
import net.quamera.business.mvvm.base.resolvers.LocalizationHelperResolver
import net.quamera.business.mvvm.base.resolvers.ResourcesResolver
import net.quamera.business.mvvm.base.resolvers.UtilsResolver
import net.quamera.business.utils.views.create
import net.quamera.business.utils.views.createSmall
import net.quamera.common.ui.AvatarParams
import net.quamera.common.ui.listings.ListingAppointmentParams
import net.quamera.common.ui.textindicators.BadgeParams

/**
 * Defaults give a visible arrow with no badge and no click action; being a data class, instances
 * can be copied with single fields changed, as the preview provider does.
 */
data class RecurringCardParams(
    val listingAppointmentParams: ListingAppointmentParams,
    val avatarParams: AvatarParams,
    val resourceLabel: String,
    val resourceName: String,
    val badgeParams: BadgeParams? = null,
    val arrowVisible: Boolean = true,
    val onClick: (() -> Unit)? = null
) {
    companion object {
        /**
         * Defaulted parameters come before required ones, so callers who skip showStatusBadge or
         * arrowVisible must pass the later arguments by name.
         */
        fun create(
            booking: Booking,
            showStatusBadge: Boolean = true,
            arrowVisible: Boolean = true,
            resourcesResolver: ResourcesResolver,
            localizationHelperResolver: LocalizationHelperResolver,
            utilsResolver: UtilsResolver,
            onClick: () -> Unit

        ): RecurringCardParams {

            // Takes the first STAFF_MEMBER resource in list order; it is null when resources is
            // null or holds no staffer, and then the avatar builder gets null and the name falls
            // back below.
            val stafferResource = booking.resources?.firstOrNull { it.type == ResourceType.STAFF_MEMBER }

            // The listing's own arrow is always false; only this card's arrowVisible field carries
            // the caller's choice.
            return RecurringCardParams(
                listingAppointmentParams = ListingAppointmentParams.create(
                    booking = booking,
                    arrowVisible = false,
                    utilsResolver = utilsResolver,
                    localizationHelperResolver = localizationHelperResolver,
                ),
                avatarParams = AvatarParams.createSmall(stafferResource),
                resourceLabel = resourcesResolver.getString(R.string.staff_member),
                resourceName = stafferResource?.name.let { name ->
                    if (name.isNullOrEmpty()) {
                        // Reached for both a null and an empty name, because let is called without
                        // a safe call and isNullOrEmpty covers both cases.
                        resourcesResolver.getString(R.string.booking_no_staffer)
                    } else {
                        name
                    }
                },
                badgeParams = if (showStatusBadge) {
                    // The badge comes from booking.status only when showStatusBadge is true;
                    // otherwise badgeParams stays null.
                    BadgeParams.create(
                        bookingStatus = booking.status,
                        size = BadgeParams.Size.Small,
                        resourcesResolver = resourcesResolver
                    )
                } else null,
                arrowVisible = arrowVisible,
                onClick = onClick
            )
        }

        /**
         * The override dates, when given, go only to the listing builder; badge and click are left
         * at their null defaults.
         */
        fun create(
            subbookingDetails: SubbookingDetails,
            bookedFromToOverride: Date? = null,
            bookedTillToOverride: Date? = null,
            resourcesResolver: ResourcesResolver,
            localizationHelperResolver: LocalizationHelperResolver,
            utilsResolver: UtilsResolver
        ): RecurringCardParams {

            return RecurringCardParams(
                listingAppointmentParams = ListingAppointmentParams.create(
                    subbookingDetails = subbookingDetails,
                    bookedFromToOverride = bookedFromToOverride,
                    bookedTillToOverride = bookedTillToOverride,
                    arrowVisible = false,
                    utilsResolver = utilsResolver,
                    localizationHelperResolver = localizationHelperResolver,
                ),
                avatarParams = AvatarParams.createSmall(subbookingDetails.staffer),
                resourceLabel = resourcesResolver.getString(R.string.staff_member),
                resourceName =  subbookingDetails.staffer?.name.let { name ->
                    if (name.isNullOrEmpty()) {
                        // A staffer id of -1 stands for "any staffer"
                        if (subbookingDetails.stafferId == -1) {
                            // For example, stafferId -1 with a null staffer yields the any-staffer
                            // string.
                            resourcesResolver.getString(R.string.booking_any_staffer)
                        } else {
                            // Any other id with a missing or empty name, such as 5, yields the
                            // no-staffer string.
                            resourcesResolver.getString(R.string.booking_no_staffer)
                        }
                    } else {
                        // A non-empty name wins even when stafferId is -1.
                        name
                    }
                },
                arrowVisible = false
            )
        }
    }
}

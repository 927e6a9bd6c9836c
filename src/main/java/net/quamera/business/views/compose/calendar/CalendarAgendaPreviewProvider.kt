/*
 * Supplies a one-element sequence of sample agenda state for Compose previews. The sample holds a
 * "Today" section (a header with a waitlist badge, a summary and three appointment rows) followed
 * by two days shown only as empty states, the second of them marked as a day off. Private helpers
 * build the header, appointment and empty rows, and every item receives the same placeholder day
 * summary. All callbacks are no-op lambdas, so clicks in the preview do nothing.
 */
package net.quamera.business.views.compose.calendar

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import androidx.compose.ui.unit.dp

import net.quamera.business.R
import net.quamera.business.calendar.data.DaySummary
import net.quamera.business.utils.views.AvatarParamsUtils
import net.quamera.common.ui.AvatarParams
import net.quamera.common.ui.emptystate.EmptyStateParams
import net.quamera.common.ui.listings.ListingAppointmentParams
import net.quamera.common.ui.listings.ListingVerticalPadding
import net.quamera.common.ui.listings.TextParams
import net.quamera.common.ui.listings.TextsParams
import net.quamera.common.ui.utils.QuameraColor
import net.quamera.common.ui.utils.QuameraTextStyle

internal class CalendarAgendaPreviewProvider : PreviewParameterProvider<CalendarAgendaParams> {

    /**
     * One DaySummary with a null date is shared by every item. It is declared above values because
     * property initializers run top to bottom, and the helpers called while building values read
     * it; if it were declared later, it would still be null at that point.
     */
    private val daySummary = DaySummary(
        date = null,
    )

    /**
     * The trailing arguments are passed by position, so their meaning depends on the parameter
     * order of CalendarAgendaParams. The four lambdas are all empty.
     */
    override val values: Sequence<CalendarAgendaParams> = sequenceOf(
        CalendarAgendaParams(
            items = listOf(
                createHeader(
                    date = "Today",
                    waitlistSize = "3 CLIENTS ON WAITLIST"
                ),
                CalendarAgendaParams.Item.Summary(
                    daySummary = daySummary,
                    totalAmount = "$240.00",
                    appointmentsCount = "3",
                    newCustomersCount = "1"
                ),
                createAppointment(
                    hour = "09:00 AM",
                    duration = "20m",
                    serviceInfo = "Shave (+Add-ons) • Staffer",
                    customer = "Jon Doe",
                    indicatorType = AvatarParams.IndicatorType.Icon(AvatarParams.IconType.NOTE),
                ),
                createAppointment(
                    hour = "09:40 AM",
                    duration = "1h 30m",
                    serviceInfo = "Beard shaping (+Add-ons) • Staffer",
                ),
                createAppointment(
                    hour = "02:00 PM",
                    duration = "45m",
                    serviceInfo = "Beard shaping (+Add-ons) • Staffer • Special chair",
                    unconfirmed = true,
                    separatorVisible = true,
                ),
                createHeader(
                    date = "Fri, 23 Feb",
                ),
                createEmpty(
                    image = EmptyStateParams.ImageType.Elements
                ),
                createHeader(
                    date = "Sat, 24 Feb",
                    dayOff = true,
                ),
                createEmpty(
                    image = EmptyStateParams.ImageType.Business
                ),
            ),
            false,
            24.dp,
            {},
            {},
            {},
            {},
        )
    )

    private fun createHeader(
        date: String,
        dayOff: Boolean = false,
        waitlistSize: String? = null,
    ) =
        CalendarAgendaParams.Item.Header(
            daySummary = daySummary,
            date = date,
            hours = if (dayOff) "DAY_OFF" else "1:00\u202fAM - 2:00\u202fAM",
            waitlistBadgeText = waitlistSize,
            onHoursClicked = {},
        )

    /**
     * A null customer shows "Walk-in Client" as the main line. Its avatar falls back to the
     * user-group icon whenever getInitials returns null. The stripe literal exceeds Int.MAX_VALUE,
     * so Kotlin types it as Long, and toInt() keeps the same 32-bit ARGB pattern. The time column
     * is fixed at 64.dp, so the hour and duration texts of every row line up.
     */
    private fun createAppointment(
        hour: String,
        duration: String,
        serviceInfo: String,
        customer: String? = null,
        unconfirmed: Boolean = false,
        separatorVisible: Boolean = false,
        indicatorType: AvatarParams.IndicatorType? = null,
    ) =
        CalendarAgendaParams.Item.Appointment(
            daySummary = daySummary,
            listingAppointmentParams = ListingAppointmentParams(
                stripeColor = 0xFF549587.toInt(),
                verticalPadding = ListingVerticalPadding.Dp16,
                timeTextsParams = TextsParams(
                    line1 = TextParams.Basic(
                        text = hour,
                        style = QuameraTextStyle.ParagraphM,
                    ),
                    line2 = TextParams.Basic(
                        text = duration,
                        style = QuameraTextStyle.ParagraphXS,
                        color = QuameraColor.ContentSecondary,
                    ),
                ),
                timeTextsWidth = 64.dp,
                mainTextsParams = TextsParams(
                    line1 = TextParams.Basic(
                        text = customer ?: "Walk-in Client",
                        style = QuameraTextStyle.ParagraphL,
                    ),
                    line2 = TextParams.Basic(
                        text = serviceInfo,
                        style = QuameraTextStyle.ParagraphS,
                        color = QuameraColor.ContentSecondary,
                    )
                ),
                avatarParams = AvatarParams.Medium(
                    content = AvatarParamsUtils.getInitials(customer)
                        ?.let { AvatarParams.AvatarContent.Initials(it) }
                        ?: AvatarParams.AvatarContent.Icon(R.drawable.users_group_user),
                    style = AvatarParams.Style.BASIC,
                    indicatorType = indicatorType,
                    additionalContent = if (unconfirmed) {
                        // A warning badge is drawn on the avatar only for unconfirmed rows. In the
                        // sample, that is the 02:00 PM appointment.
                        AvatarParams.AdditionalContent.Badge(
                            value = R.drawable.control_warning_large,
                            backgroundColor = QuameraColor.ContentWarning,
                        )
                    } else {
                        // Confirmed rows get no additional avatar content.
                        null
                    },
                    onClick = {},
                ),
                onClick = {},
            ),
            separatorVisible = separatorVisible,
        )

    /**
     * Each empty row also carries the shared day summary, so it stays consistent with the header
     * placed before it.
     */
    private fun createEmpty(
        image: EmptyStateParams.ImageType
    ) =
        CalendarAgendaParams.Item.Empty(
            daySummary = daySummary,
            title = when (image) {
                // Only the Business image maps to the day-off title, and every other image type
                // gets the generic text. In the sample, Elements (Fri) reads "No upcoming
                // appointments", while Business (Sat, the day-off header) reads "Day Off -
                // Unavailable for Bookings".
                EmptyStateParams.ImageType.Business -> "Day Off - Unavailable for Bookings"
                else -> "No upcoming appointments"
            },
            imageType = image,
        )
}

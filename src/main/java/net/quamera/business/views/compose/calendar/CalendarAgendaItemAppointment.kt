/*
 * Builds and draws one appointment row of the calendar agenda. The create extension turns a
 * Booking, the business's staffer and appliance lists and several resolvers into
 * CalendarAgendaParams.Item.Appointment. It hands the time column, the text lines and the avatar
 * to private helpers. The booking and customer callbacks are captured in click lambdas. The
 * composable then renders those prepared params and adds nothing but layout and an optional
 * separator.
 */
package net.quamera.business.views.compose.calendar

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp

import net.quamera.business.R
import net.quamera.business.calendar.data.DaySummary
import net.quamera.business.lib.data.business.appointment.Booking
import net.quamera.business.lib.data.resources.Resource
import net.quamera.business.mvvm.base.resolvers.CacheResolver
import net.quamera.business.mvvm.base.resolvers.LocalizationHelperResolver
import net.quamera.business.mvvm.base.resolvers.ResourcesResolver
import net.quamera.business.mvvm.base.resolvers.UtilsResolver
import net.quamera.business.utils.StaffersAndAppliancesUtils
import net.quamera.business.utils.views.AvatarParamsUtils
import net.quamera.common.base.utils.DateFormatUtils
import net.quamera.common.base.utils.StringUtils
import net.quamera.common.ui.AvatarParams
import net.quamera.common.ui.listings.ListingAppointment
import net.quamera.common.ui.listings.ListingAppointmentParams
import net.quamera.common.ui.listings.ListingVerticalPadding
import net.quamera.common.ui.listings.TextParams
import net.quamera.common.ui.listings.TextsParams
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.common.ui.utils.QuameraColor
import net.quamera.common.ui.utils.QuameraTextStyle
import net.quamera.common.ui.utils.drawBottomLine

/**
 * Places the listing with 16dp side padding, so the separator below it runs the full width while
 * the row content stays inset.
 */
@Composable
fun CalendarAgendaItemAppointment(
    params: CalendarAgendaParams.Item.Appointment, modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        ListingAppointment(
            params = params.listingAppointmentParams,
            modifier = Modifier.padding(horizontal = 16.dp)
        )

        // When the flag is false, the item ends directly at the listing, with no 12dp gap and no
        // line; the line is drawn along the bottom edge of the spacer.
        if (params.separatorVisible) {
            Spacer(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(12.dp)
                    .drawBottomLine(QuameraTheme.colors.borderPrimary)
            )
        }
    }
}

/**
 * Matches staffers and appliances to the booking by comparing ids with booking.resources. A null
 * booking.resources counts as empty, so nothing matches. The time column is 64dp instead of 48dp
 * when the locale does not use a 24-hour clock. The item is keyed by booking.appointmentUid.
 */
fun CalendarAgendaParams.Item.Appointment.Companion.create(
    daySummary: DaySummary,
    staffers: List<Resource>?,
    resources: List<Resource>?,
    booking: Booking,
    separatorVisible: Boolean,
    onBookingClicked: (Booking) -> Unit,
    onCustomerClicked: (Booking) -> Unit,
    resourcesResolver: ResourcesResolver,
    utilsResolver: UtilsResolver,
    localizationHelperResolver: LocalizationHelperResolver,
    cacheResolver: CacheResolver,
) = CalendarAgendaParams.Item.Appointment(
    daySummary = daySummary,
    listingAppointmentParams = ListingAppointmentParams(
        stripeColor = utilsResolver.getServiceStripeColor(booking.service?.color),
        verticalPadding = ListingVerticalPadding.Dp16,
        timeTextsParams = createTimeTextsParams(localizationHelperResolver, booking, utilsResolver),
        timeTextsWidth = if (localizationHelperResolver.is24HourFormat()) 48.dp else 64.dp,
        mainTextsParams = createMainTextsParams(
            booking = booking,
            // The staffer is only shown when the business has more than one
            stafferResource = if (!StaffersAndAppliancesUtils.hasOnlyOneStaffer(cacheResolver)) {
                // Takes the first staffer, in the order of the staffers list, whose id appears
                // among the booking's resources. A null list or no overlap yields null, and the
                // staffer is then left out of the second line.
                staffers?.firstOrNull { staffer ->
                    (booking.resources ?: emptyList()).any { appointmentResource ->
                        appointmentResource.id == staffer.id
                    }
                }
            } else null,
            applianceResource = resources?.firstOrNull { appliance ->
                (booking.resources ?: emptyList()).any { appointmentResource ->
                    appointmentResource.id == appliance.id
                }
            },
            serviceName = booking.service?.name.orEmpty().let { service ->
                if (booking.hasAddons) {
                    // Appends the localized add-ons label prefixed with "+" in the bracketed
                    // format. This happens even when the service name is empty because
                    // booking.service is null.
                    StringUtils.format2Values(
                        service,
                        "+" + resourcesResolver.getString(R.string.add_ons),
                        StringUtils.Format2Values.BRACKETS_WITH_SPACE
                    )
                } else {
                    // Without add-ons the name is used as is, or an empty string when there is no
                    // service.
                    service
                }
            },
            resourcesResolver = resourcesResolver,
        ),
        avatarParams = createAvatar(booking, onCustomerClicked),
        onClick = {
            onBookingClicked(booking)
        },
    ),
    separatorVisible = separatorVisible,
    appointmentId = booking.appointmentUid,
)

private fun createTimeTextsParams(
    localizationHelperResolver: LocalizationHelperResolver,
    booking: Booking,
    utilsResolver: UtilsResolver
) = TextsParams(
    line1 = TextParams.Basic(
        text = localizationHelperResolver.formatShortTime(
            date = DateFormatUtils.formatAsDate(
                booking.bookedFrom
            )
        ),
        style = QuameraTextStyle.ParagraphM
    ),
    line2 = TextParams.Basic(
        text = utilsResolver.getDurationFormatted(
            start = DateFormatUtils.formatAsDate(
                booking.bookedFrom
            ),
            end = DateFormatUtils.formatAsDate(booking.bookedTill)
        ),
        style = QuameraTextStyle.ParagraphXS,
        color = QuameraColor.ContentSecondary,
    ),
)

private fun createMainTextsParams(
    booking: Booking,
    stafferResource: Resource?,
    applianceResource: Resource?,
    serviceName: String,
    resourcesResolver: ResourcesResolver
): TextsParams = TextsParams(
    line1 = TextParams.Basic(
        text = with(booking.customer?.name.orEmpty()) {
            // Covers a null customer, a null name and an empty name alike, since orEmpty turns the
            // first two into an empty string.
            this.ifEmpty {
                resourcesResolver.getString(R.string.booking_customer_walk_in)
            }
        },
        style = QuameraTextStyle.ParagraphL
    ),
    line2 = TextParams.Basic(
        text = with(serviceName) {
            // Four cases depend on which resources were matched. Both present gives service ·
            // staffer · appliance. One present gives two values. Neither present gives the service
            // name alone. A matched resource with a null name still takes its slot as an empty
            // string.
            if (stafferResource != null && applianceResource != null) {
                StringUtils.format3Values(
                    this,
                    stafferResource.name.orEmpty(),
                    applianceResource.name.orEmpty(),
                    StringUtils.Format3Values.DOT_WITH_SPACES
                )
            } else if (stafferResource != null) {
                StringUtils.format2Values(
                    this,
                    stafferResource.name.orEmpty(),
                    StringUtils.Format2Values.DOT_WITH_SPACES
                )
            } else if (applianceResource != null) {
                StringUtils.format2Values(
                    this,
                    applianceResource.name.orEmpty(),
                    StringUtils.Format2Values.DOT_WITH_SPACES
                )
            } else {
                this
            }
        },
        style = QuameraTextStyle.ParagraphS,
        color = QuameraColor.ContentSecondary
    )
)

/**
 * Collects flag icons in a fixed priority order: paid, gift card, then note.
 */
private fun createAvatar(
    booking: Booking,
    onCustomerClicked: (Booking) -> Unit
): AvatarParams.Medium {
    val icons = mutableListOf<AvatarParams.IconType>()

    if (booking.paid) icons.add(AvatarParams.IconType.PAID)
    if (booking.isQuameraGiftCardAppointment) icons.add(AvatarParams.IconType.GIFT_CARD)
    if (booking.hasNote) icons.add(AvatarParams.IconType.NOTE)

    // The avatar content falls back in three steps. A photo URL, if the letNotEmpty call gives a
    // value, comes first. Next come initials from the customer name, if getInitials returns
    // non-null. Last is a generic user icon.
    return AvatarParams.Medium(
        content = booking.customer?.photoUrl?.let { photoUrl ->
            StringUtils.letNotEmpty(photoUrl) {
                AvatarParams.AvatarContent.Image(it)
            }
        } ?: AvatarParamsUtils.getInitials(booking.customer?.name)?.let { name ->
            AvatarParams.AvatarContent.Initials(name)
        } ?: AvatarParams.AvatarContent.Icon(R.drawable.users_group_user),
        style = AvatarParams.Style.BASIC,
        indicatorType = icons.firstOrNull()?.let { iconType ->
            AvatarParams.IndicatorType.Icon(iconType)
        },
        additionalContent = if (booking.status?.isWarningStatus() == true) {
            // A warning status takes the additional-content slot with a badge, pushing out any
            // second flag icon.
            AvatarParams.AdditionalContent.Badge(
                value = R.drawable.control_warning_large,
                backgroundColor = QuameraColor.ContentWarning
            )
        } else {
            // Otherwise the second collected icon goes here, while the first is the indicator. For
            // example, paid plus note shows PAID as the indicator and NOTE here. A third flag is
            // not displayed by this code.
            icons.getOrNull(1)?.let { it ->
                AvatarParams.AdditionalContent.Icon(
                    iconType = it
                )
            }
        },
        onClick = {
            onCustomerClicked(booking)
        }
    )
}

/**
 * Preview params come as a composable supplier from the provider, so they are built inside
 * composition, where theme values can be read.
 */
@Preview
@Composable
private fun CalendarAgendaItemAppointmentPreview(
    @PreviewParameter(CalendarAgendaItemAppointmentPreviewProvider::class)
    paramsSupplier: @Composable () -> CalendarAgendaParams.Item.Appointment,
) {
    // The supplier is called here, during composition.
    CalendarAgendaItemAppointment(params = paramsSupplier())
}

/*
 * Turns either a Booking or a SubbookingDetails into the ListingAppointmentParams of an
 * appointment list row. Both public overloads only map their source fields into the same private
 * create. That function builds a stripe colored from the service color and two text lines: the
 * service name with the price, then the time range with its duration. Time, duration and color
 * formatting come from the resolvers the caller passes in. The arrow defaults to hidden and the
 * bottom line to shown.
 */
package net.quamera.business.utils.views

import java.util.Date
import net.quamera.business.lib.data.business.appointment.Booking
import net.quamera.business.lib.data.business.appointment.BookingService
import net.quamera.business.lib.data.business.appointment.SubbookingDetails
import net.quamera.business.mvvm.base.resolvers.LocalizationHelperResolver
import net.quamera.business.mvvm.base.resolvers.UtilsResolver
import net.quamera.common.base.utils.DateFormatUtils.formatAsDate
import net.quamera.common.base.utils.StringUtils
import net.quamera.common.ui.listings.ListingAppointmentParams
import net.quamera.common.ui.listings.TextParams
import net.quamera.common.ui.listings.TextsParams
import net.quamera.common.ui.utils.QuameraTextStyle

/**
 * Booking dates go through formatAsDate before use, and the booking total is shown as the price.
 */
fun ListingAppointmentParams.Companion.create(
    booking: Booking,
    arrowVisible: Boolean = false,
    bottomLineVisible: Boolean = true,
    utilsResolver: UtilsResolver,
    localizationHelperResolver: LocalizationHelperResolver
) =
    create(
        service = booking.service,
        servicePrice = booking.total,
        bookedFrom = booking.bookedFrom.formatAsDate(),
        bookedTill = booking.bookedTill.formatAsDate(),
        arrowVisible = arrowVisible,
        bottomLineVisible = bottomLineVisible,
        utilsResolver = utilsResolver,
        localizationHelperResolver = localizationHelperResolver
    )

/**
 * Each override, when non-null, replaces only its own end of the subbooking's time span. The
 * service and price stay unchanged. For example, passing only bookedTillToOverride keeps
 * bookedFromAsDate as the start but shows the overridden end and its duration.
 */
fun ListingAppointmentParams.Companion.create(
    subbookingDetails: SubbookingDetails,
    bookedFromToOverride: Date? = null,
    bookedTillToOverride: Date? = null,
    arrowVisible: Boolean = false,
    bottomLineVisible: Boolean = true,
    utilsResolver: UtilsResolver,
    localizationHelperResolver: LocalizationHelperResolver
) =
    create(
        service = subbookingDetails.bookingService,
        servicePrice = subbookingDetails.servicePrice,
        bookedFrom = bookedFromToOverride ?: subbookingDetails.bookedFromAsDate,
        bookedTill = bookedTillToOverride ?: subbookingDetails.bookedTillAsDate,
        arrowVisible = arrowVisible,
        bottomLineVisible = bottomLineVisible,
        utilsResolver = utilsResolver,
        localizationHelperResolver = localizationHelperResolver
    )

/**
 * Every input may be null. A null service passes null for both color and name. How nulls render is
 * left to the resolvers and StringUtils.format2Values. The first line joins name and price with
 * DOT_WITH_SPACES in LabelL style. The second joins the short time range and the duration with
 * BRACKETS_WITH_SPACE in ParagraphM style.
 */
private fun create(
    service: BookingService?,
    servicePrice: String?,
    bookedFrom: Date?,
    bookedTill: Date?,
    arrowVisible: Boolean,
    bottomLineVisible: Boolean,
    utilsResolver: UtilsResolver,
    localizationHelperResolver: LocalizationHelperResolver
) = ListingAppointmentParams(
    stripeColor = utilsResolver.getServiceStripeColor(service?.color),
    mainTextsParams = TextsParams(
        TextParams.Basic(
            text = StringUtils.format2Values(
                service?.name,
                servicePrice,
                StringUtils.Format2Values.DOT_WITH_SPACES
            ),
            style = QuameraTextStyle.LabelL
        ),
        TextParams.Basic(
            text = StringUtils.format2Values(
                localizationHelperResolver.formatShortTimes(
                    bookedFrom,
                    bookedTill
                ),
                utilsResolver.getDurationFormatted(bookedFrom, bookedTill),
                StringUtils.Format2Values.BRACKETS_WITH_SPACE
            ),
            style = QuameraTextStyle.ParagraphM
        )
    ),
    arrowVisible = arrowVisible,
    bottomLineVisible = bottomLineVisible
)

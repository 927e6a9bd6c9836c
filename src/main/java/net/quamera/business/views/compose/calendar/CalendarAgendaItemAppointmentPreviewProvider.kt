/*
 * Supplies Compose previews of one agenda appointment row built from mocked data. Each of the four
 * InitialData variants becomes a composable lambda through createParams, so a preview must call
 * the lambda inside composition to get its Appointment item. Every dependency is mocked except
 * resources, which use the real resolver over the current context. Every callback is empty, so
 * clicks in a preview do nothing. The day summary is always created with false, whatever the
 * variant.
 */
package net.quamera.business.views.compose.calendar

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import net.quamera.business.lib.data.business.appointment.BookingStatus
import net.quamera.business.mvvm.base.mocks.calendar.MockedCalendarHelper
import net.quamera.business.mvvm.base.mocks.resolvers.MockCacheResolver
import net.quamera.business.mvvm.base.mocks.resolvers.MockLocalizationHelperResolver
import net.quamera.business.mvvm.base.mocks.resolvers.MockUtilsResolver
import net.quamera.business.utils.mvvm.RealResourcesResolver

/**
 * One preview per mocked booking: a plain one, a walk-in with a note, a paid one with add-ons and
 * a separator, and an unconfirmed one without a resource.
 */
internal class CalendarAgendaItemAppointmentPreviewProvider :
    PreviewParameterProvider<@Composable () -> CalendarAgendaParams.Item.Appointment> {

    /**
     * The sequence order sets the preview order, so a new variant is added as one more InitialData
     * here. Sequence.map is lazy, so createParams runs only when the sequence is iterated, and
     * even then it only wraps each variant in a lambda without touching LocalContext.
     */
    override val values: Sequence<@Composable () -> CalendarAgendaParams.Item.Appointment> = sequenceOf(
        MockedCalendarHelper.InitialData(),
        MockedCalendarHelper.InitialData(walkInCustomer = true, hasNote = true),
        MockedCalendarHelper.InitialData(isPaid = true, hasAddons = true, separatorVisible = true),
        MockedCalendarHelper.InitialData(noResource = true, bookingStatus = BookingStatus.UNCONFIRMED),
    ).map(::createParams)

    /**
     * The resources resolver needs LocalContext, so the params are built only during composition.
     */
    private fun createParams(
        initialData: MockedCalendarHelper.InitialData,
    ): @Composable () -> CalendarAgendaParams.Item.Appointment = {
        CalendarAgendaParams.Item.Appointment.create(
            daySummary = MockedCalendarHelper.createDaySummary(false),
            staffers = MockedCalendarHelper.staffers,
            resources = MockedCalendarHelper.resources,
            booking = MockedCalendarHelper.createBooking(initialData),
            separatorVisible = initialData.separatorVisible,
            onBookingClicked = {},
            onCustomerClicked = {},
            resourcesResolver = RealResourcesResolver(LocalContext.current),
            utilsResolver = MockUtilsResolver(),
            localizationHelperResolver = MockLocalizationHelperResolver(),
            cacheResolver = MockCacheResolver(),
        )
    }
}

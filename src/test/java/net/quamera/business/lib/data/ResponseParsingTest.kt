/*
 * Reads sample JSON through the app's Gson and checks the values derived from it: the config's
 * currency and flags, business status and booking mode, and the calendar's bookings for each
 * resource and day. It also checks dates that may be missing, whether combo services are included,
 * and the text built from a time delta. Each test parses its own literal, so the tests share
 * nothing but the serializer's configuration.
 */
package net.quamera.business.lib.data

import java.util.Calendar
import net.quamera.business.lib.connection.response.business.BusinessDetailsResponse
import net.quamera.business.lib.connection.response.business.services.ServiceCategoryResponse
import net.quamera.business.lib.data.business.TimeDelta
import net.quamera.business.lib.data.business.appointment.BusinessBookingMode
import net.quamera.business.lib.data.business.giftcards.Voucher
import net.quamera.business.lib.data.business.giftcards.VoucherOrder
import net.quamera.business.lib.data.business.giftcards.VoucherTemplate
import net.quamera.business.lib.data.business.giftcards.VoucherTemplateStatus
import net.quamera.business.lib.data.business.services.Service
import net.quamera.business.lib.data.calendar.CalendarResponse
import net.quamera.business.lib.data.config.Config
import net.quamera.business.lib.data.utils.GsonUtils
import net.quamera.business.mvvm.base.data.viewparams.TimeDeltaChangeViewParams
import net.quamera.business.mvvm.base.mocks.resolvers.MockResourcesResolver
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * The main responses as the app's Gson reads them.
 */
class ResponseParsingTest {

    /**
     * Built with the same factory the app uses, so field names and enum codes are mapped as they
     * are in production.
     */
    private val gson = GsonUtils.createGsonSerializer(false)

    @Test
    fun configGivesDefaultCurrencyAndFlags() {
        val config = gson.fromJson(
            """{"country": {"code": "pl"}, "pos": true, "default_currency": "PLN",
               "currency": {"PLN": {"code": "PLN", "symbol": "zł"}, "EUR": {"code": "EUR", "symbol": "€"}}}""",
            Config::class.java
        )

        // "pos": true is exposed as isPosEnabled.
        assertTrue(config.isPosEnabled)
        // A config without a recaptcha object leaves recaptcha null instead of creating an empty
        // object.
        assertNull(config.recaptcha)

        val withRecaptcha = gson.fromJson(
            """{"recaptcha": {"business_login": true}, "recaptcha_site_keys": {"android": "site-key"}}""",
            Config::class.java
        )
        assertTrue(withRecaptcha.recaptcha!!.businessLogin)
        assertEquals("site-key", withRecaptcha.recaptchaSiteKeys?.android)
        // The default currency is looked up by its code in the currency map: "PLN" is a key there,
        // so the PLN entry is returned.
        assertEquals("PLN", config.getDefaultCurrency()?.code)

        // "USD" is not a key of the currency map, so the lookup gives null rather than throwing.
        val unknownDefault = gson.fromJson("""{"default_currency": "USD", "currency": {"PLN": {"code": "PLN"}}}""", Config::class.java)
        assertNull(unknownDefault.getDefaultCurrency())
    }

    @Test
    fun businessDetailsGivesStatusAndBookingMode() {
        val response = gson.fromJson(
            """{"business": {"id": 1, "name": "Demo Salon", "status": "P", "booking_mode": "A", "active": true}}""",
            BusinessDetailsResponse::class.java
        )

        assertEquals(1, response.businessDetails.id)
        assertEquals("Demo Salon", response.businessDetails.name)
        // The server's one-letter status "P" is read as PAID.
        assertEquals(BusinessStatus.PAID, response.businessDetails.status)
        // The code sent on as the business_status trait is the one the server wrote
        assertEquals("P", response.businessDetails.status?.code)
        // The codes don't follow the constant names: TRIAL_BLOCKED is sent as "F".
        assertEquals("F", BusinessStatus.TRIAL_BLOCKED.code)
        assertEquals(BusinessBookingMode.AUTOMATIC, response.businessDetails.bookingMode)
    }

    @Test
    fun calendarResolvesEachResourcesBookingsOfTheDayInItsOrder() {
        // Bookings are keyed by their id as a string. Each resource lists booking ids per day, in
        // its own order, and may list ids that have no booking.
        val calendar = gson.fromJson(
            """{"start_date": "2026-03-02", "end_date": "2026-03-03",
               "bookings": {"11": {"id": 11, "booked_from": "2026-03-02T10:00", "booked_till": "2026-03-02T10:30", "status": "A"},
                            "12": {"id": 12, "booked_from": "2026-03-02T09:00", "booked_till": "2026-03-02T09:45", "status": "A"}},
               "resources": [{"id": 1, "name": "Olivia", "bookings": {"2026-03-02": [12, 11, 99]}},
                             {"id": 2, "name": "Sam"}],
               "agenda": {"2026-03-02": {"appointments": 2, "total_amount": "200 zł"}},
               "timestamp": 5}""",
            CalendarResponse::class.java
        )
        // The day is given at 15:00, yet it still finds the bookings listed under that date, so
        // the lookup goes by calendar day and not by exact time.
        val day = Calendar.getInstance().apply { clear(); set(2026, Calendar.MARCH, 2, 15, 0) }.time
        val nextDay = Calendar.getInstance().apply { clear(); set(2026, Calendar.MARCH, 3) }.time
        // This resource lists bookings for the first day only.
        val olivia = calendar.resources!![0]

        // The day's ids in their order; an id with no booking is left out.
        assertEquals(listOf(12, 11), calendar.getBookings(olivia, day)?.map { it.id })
        // A day with no entry in the resource's map gives an empty list, not null.
        assertEquals(listOf<Int?>(), calendar.getBookings(olivia, nextDay)?.map { it.id })
        // A resource with no bookings map at all also gives an empty list.
        assertEquals(listOf<Int?>(), calendar.getBookings(calendar.resources!![1], day)?.map { it.id })
        assertEquals(2, calendar.getAgenda(day)?.appointments)
        // The start date string is parsed to local midnight of that day.
        assertEquals(Calendar.getInstance().apply { clear(); set(2026, Calendar.MARCH, 2) }.time, calendar.getStartDateAsDateObject())
    }

    @Test
    fun voucherWithoutValidTillAndServiceWithoutVariantsAreReadWithoutACrash() {
        // A gift card of unlimited validity comes without valid_till.
        assertNull(gson.fromJson("""{"id": 1, "code": "GC1"}""", Voucher::class.java).validTillAsDate)
        // A service read without variants answers hasFixedAmountWarning without throwing.
        assertFalse(gson.fromJson("""{"id": 1, "name": "Haircut"}""", Service::class.java).hasFixedAmountWarning(10))
    }

    @Test
    fun combosLeftOutOfOneReadOfServiceCategoriesAreInTheNext() {
        val response = gson.fromJson(
            """{"service_categories": [{"id": 1, "name": "Hair",
               "services": [{"id": 1, "name": "Cut"}, {"id": 2, "name": "Cut and colour", "combo_type": "S"}]}]}""",
            ServiceCategoryResponse::class.java
        )

        // With false, the service carrying combo_type "S" is filtered out. With true, it is kept
        // in its place after id 1.
        assertEquals(listOf(1), response.getServiceCategories(false).single().services?.map { it.id })
        assertEquals(listOf(1, 2), response.getServiceCategories(true).single().services?.map { it.id })
    }

    @Test
    fun aVoucherOrderGivesItsCreationDate() {
        val order = gson.fromJson("""{"id": 1, "created": "2024-05-01"}""", VoucherOrder::class.java)

        // A date-only created value is parsed to local midnight of that day.
        assertEquals(Calendar.getInstance().apply { clear(); set(2024, Calendar.MAY, 1) }.time, order.createdAsDate)
    }

    @Test
    fun aWithdrawnGiftCardTemplateKeepsItsStatus() {
        val template = gson.fromJson("""{"status": "W"}""", VoucherTemplate::class.java)

        // The code "W" is read as WITHDRAWN.
        assertEquals(VoucherTemplateStatus.WITHDRAWN, template.status)
    }

    @Test
    fun timeDeltaOfMinutesOnlyShowsTheMinutes() {
        val timeDelta = gson.fromJson("""{"minutes": 30}""", TimeDelta::class.java)
        // The mock resolver returns resource names and arguments rather than translated text,
        // which makes the expected strings exact.
        val params = TimeDeltaChangeViewParams.create(timeDelta, null, MockResourcesResolver())

        assertEquals("30", params.numberChangeText)
        // Only the minutes are used; the leading space is part of the compared text.
        assertEquals(" plural_minute2 30", params.numberChangeExtraRightText)
    }
}

/*
 * Prepares one mocked waitlist entry tied to a generated working day and lets a
 * MockRequestsResolver answer the calendar waitlist request with a chosen response. The shared
 * values are computed once, when the object is first used. The stub returns its response for any
 * business and date range.
 */
package net.quamera.business.mvvm.base.mocks.calendar

import net.quamera.business.calendar.data.DaySummary
import net.quamera.business.lib.connection.request.business.calendar.CalendarWaitlistRequest
import net.quamera.business.lib.connection.response.business.calendar.CalendarWaitlistResponse
import net.quamera.business.lib.data.business.calendar.CalendarWaitlistResult
import net.quamera.business.lib.data.business.calendar.CalendarWaitlistUser
import net.quamera.business.mvvm.base.mocks.resolvers.MockRequestsResolver
import net.quamera.business.mvvm.base.mocks.resolvers.MockRequestsResolver.SimpleCall
import net.quamera.common.base.utils.DateFormatUtils

object CalendarWaitlistMocked {

    const val WAITLIST_USER_FIRST_NAME = "John"
    const val WAITLIST_USER_LAST_NAME = "Doe"
    const val WAITLIST_USER_PHONE = "123456789"

    /**
     * Declared before waitlistDate and waitlist because both are initialised from it, in
     * declaration order.
     */
    val waitlistDaySummary: DaySummary = MockedCalendarHelper.createDaySummary(dayOff = false)
    /**
     * Null when the day summary has no date, and then the entry below carries a null date instead
     * of a formatted day.
     */
    private val waitlistDate = waitlistDaySummary.date?.let { DateFormatUtils.formatAsString(it, DateFormatUtils.FORMAT_ONLY_DATE) }
    val waitlist = listOf(CalendarWaitlistResult(
        1000,   // id
        CalendarWaitlistUser(
            100,  // id
            WAITLIST_USER_FIRST_NAME,  // first name
            WAITLIST_USER_LAST_NAME,  // last name
            WAITLIST_USER_PHONE,  // phone number
        ),
        waitlistDate,  // date
    ))

    /**
     * The default response comes from the no-argument constructor, so to get the waitlist above
     * back a caller passes a response built from it. apply returns the resolver so further mocks
     * can be chained.
     */
    fun MockRequestsResolver.mockCalendarWaitlist(
        response: CalendarWaitlistResponse = CalendarWaitlistResponse(),
    ) = apply {
        mockRequest(
            object : CalendarWaitlistRequest {
                // businessId, startDate and endDate are ignored, so every range gets the same
                // response.
                override fun get(
                    businessId: Int,
                    startDate: String?,
                    endDate: String?,
                ) = SimpleCall(response)
            }
        )
    }
}

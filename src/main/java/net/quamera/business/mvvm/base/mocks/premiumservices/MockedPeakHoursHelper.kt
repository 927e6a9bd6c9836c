/*
 * Supplies fixed peak-hours data and a fake PeakHoursRequest for tests that run against
 * MockRequestsResolver. The two lists hold canned PeakHoursPerDay entries. mockPeakHoursRequest
 * builds an anonymous request whose get and post answer with SimpleCall objects wrapping
 * peakHoursPerDays, with the status picked by HttpStatusUtils.getStatus from one error flag.
 * Because the extension returns its receiver through apply, callers can chain further mocks on the
 * same resolver.
 */
package net.quamera.business.mvvm.base.mocks.premiumservices

import net.quamera.business.lib.connection.request.business.premiumservices.PeakHoursRequest
import net.quamera.business.lib.connection.response.business.premiumservices.GetPeakHoursResponse
import net.quamera.business.lib.connection.utils.HttpStatusUtils
import net.quamera.business.lib.data.Day
import net.quamera.business.lib.data.business.premiumservices.PeakHoursParams
import net.quamera.business.lib.data.business.premiumservices.PeakHoursPerDay
import net.quamera.business.lib.data.business.premiumservices.PeakHoursVariant
import net.quamera.business.mvvm.base.mocks.resolvers.MockRequestsResolver
import retrofit2.Call

object MockedPeakHoursHelper {

    /**
     * One day, Friday, with a single variant (id 1) raised at rate "11" between "10:45" and
     * "12:45". Both get and post return this list.
     */
    val peakHoursPerDays = listOf(
        PeakHoursPerDay(
            dayOfWeek = Day.FRIDAY,
            serviceVariants = listOf(
                PeakHoursVariant(
                    serviceVariantId = 1,
                    hourFrom = "10:45",
                    hourTill = "12:45",
                    elevationRate = "11"
                )
            )
        )
    )

    /**
     * Two days, Monday and Friday, each with the same variant 1 window from "11:11" to "22:22" at
     * rate "1", so it differs from peakHoursPerDays in both day count and values.
     */
    val peakHoursPerDaysOverwriteParams = listOf(
        PeakHoursPerDay(
            dayOfWeek = Day.MONDAY,
            serviceVariants = listOf(
                PeakHoursVariant(
                    serviceVariantId = 1,
                    hourFrom = "11:11",
                    hourTill = "22:22",
                    elevationRate = "1"
                )
            )
        ),
        PeakHoursPerDay(
            dayOfWeek = Day.FRIDAY,
            serviceVariants = listOf(
                PeakHoursVariant(
                    serviceVariantId = 1,
                    hourFrom = "11:11",
                    hourTill = "22:22",
                    elevationRate = "1"
                )
            )
        ),
    )

    fun MockRequestsResolver.mockPeakHoursRequest(
        forceNullPeakHours: Boolean = false,
        isErrorResponse: Boolean = false
    ) = apply {
        mockRequest(
            object : PeakHoursRequest {

                // forceNullPeakHours only affects this method: when it is true the body carries
                // null peakHours instead of the Friday list.
                override fun get(businessId: Int): Call<GetPeakHoursResponse> = MockRequestsResolver.SimpleCall(
                    response = GetPeakHoursResponse(
                        peakHours = if (forceNullPeakHours) null else peakHoursPerDays
                    ),
                    responseCode = HttpStatusUtils.getStatus(isErrorResponse)
                )

                // The sent peakHoursParams are not read, so the reply is always peakHoursPerDays,
                // with the status again taken from isErrorResponse.
                override fun post(
                    businessId: Int,
                    peakHoursParams: PeakHoursParams
                ): Call<GetPeakHoursResponse> = MockRequestsResolver.SimpleCall(
                    response = GetPeakHoursResponse(
                        peakHours = peakHoursPerDays
                    ),
                    responseCode = HttpStatusUtils.getStatus(isErrorResponse)
                )

            }
        )
    }

}

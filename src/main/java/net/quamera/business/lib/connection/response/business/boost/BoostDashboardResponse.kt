/*
 * Gson-mapped boost dashboard figures: revenue, client, appointment and review counts plus the
 * conditions block, all as nullable properties. The first booking date arrives as a raw string
 * kept private, so callers read it only through getFirstBookingDateAsDate.
 */
package net.quamera.business.lib.connection.response.business.boost

import com.google.gson.annotations.SerializedName

import net.quamera.business.lib.data.business.boost.BoostGetNoticedConditions
import net.quamera.common.base.networking.response.BaseResponse
import net.quamera.common.base.utils.DateFormatUtils

data class BoostDashboardResponse(
        @SerializedName("revenue") val revenue: Double? = null,
        @SerializedName("clients_count") val clientsCount: Int? = null,
        @SerializedName("appointments_count") val appointmentsCount: Int? = null,
        @SerializedName("future_appointments_count") val futureAppointmentsCount: Int? = null,
        @SerializedName("conditions") val getNoticedConditions: BoostGetNoticedConditions? = null,
        @SerializedName("first_booking_date") private val firstBookingDate: String? = null,
        @SerializedName("current_month_revenue") val currentMonthRevenue: Double? = null,
        @SerializedName("reviews_count") val reviewsCount: Int? = null,
        @SerializedName("reviews_rank_avg") val reviewsRank: Double? = null
) : BaseResponse() {

    /**
     * Passes the private raw string and FORMAT_ONLY_DATE to DateFormatUtils.formatAsDate, and how
     * null or malformed text is handled rests with that helper.
     */
    fun getFirstBookingDateAsDate() = DateFormatUtils.formatAsDate(
            firstBookingDate, DateFormatUtils.FORMAT_ONLY_DATE)
}

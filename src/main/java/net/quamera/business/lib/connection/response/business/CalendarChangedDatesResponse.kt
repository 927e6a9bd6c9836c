/*
 * Keeps the raw date strings and business local time private and exposes them as Date values
 * through computed getters. Each getter parses again on every access, with no caching.
 */
package net.quamera.business.lib.connection.response.business

import com.google.gson.annotations.SerializedName

import java.util.Date

import net.quamera.common.base.networking.response.BaseResponse
import net.quamera.common.base.utils.DateFormatUtils

class CalendarChangedDatesResponse(
        @SerializedName("business_local_time") private val businessLocalTime: String? = null,
        @SerializedName("changed_dates") private val changedDateStrings: List<String>? = null,
        @SerializedName("invalidate_all") val invalidateAll: Boolean = false,
        @SerializedName("timestamp") val timestamp: Long = 0
) : BaseResponse() {

    /**
     * Strings for which formatAsDate returns null are skipped, so the result can be shorter than
     * the input. A null list gives an empty result.
     */
    val changedDates: List<Date>
        get() = mutableListOf<Date>().apply {
            changedDateStrings.orEmpty().forEach {
                DateFormatUtils.formatAsDate(it, DateFormatUtils.FORMAT_ONLY_DATE)?.let {
                    this.add(it)
                }
            }
        }

    /**
     * Uses the with-seconds format and is null whenever formatAsDate returns null.
     */
    val businessLocalTimeAsDate: Date?
        get() = DateFormatUtils.formatAsDate(businessLocalTime, DateFormatUtils.FORMAT_WITH_SECONDS)

}

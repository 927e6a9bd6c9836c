/*
 * Carries a billing cycle's start and end as raw JSON strings and turns them into Date on demand
 * through DateFormatUtils.
 */
package net.quamera.business.lib.data.business.billing

import com.google.gson.annotations.SerializedName

import java.io.Serializable
import java.util.Date

import net.quamera.business.lib.utils.DateFormatUtils

class BillingCycle(
    @SerializedName("start")
    val startDate: String? = null,
    @SerializedName("end")
    val endDate: String? = null
) : Serializable {

    /**
     * Each call parses the string again; no result is cached.
     */
    fun getStartAsDate(): Date? {
        return DateFormatUtils.getStringAsDateOnly(startDate)
    }

    fun getEndAsDate(): Date? {
        return DateFormatUtils.getStringAsDateOnly(endDate)
    }
}

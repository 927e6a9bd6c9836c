/*
 * Adds message blast figures to FeatureData: appointment count, revenue as text and the last send
 * date, kept private as a string.
 */
package net.quamera.business.lib.data.business.featuresstatus

import com.google.gson.annotations.SerializedName

import java.util.Date

import net.quamera.common.base.utils.DateFormatUtils

open class MessageBlastData(

    @SerializedName("last_message_sent")
    private val lastMessageSent: String? = null,

    @SerializedName("appointments_count")
    val appointmentsCount: Int? = null,

    @SerializedName("estimated_revenue")
    val estimatedRevenue: String? = null

) : FeatureData() {

    /**
     * Parses the string in date-only format on each call.
     */
    fun getLastMessageSent(): Date? =
        DateFormatUtils.formatAsDate(lastMessageSent, DateFormatUtils.FORMAT_ONLY_DATE)
}

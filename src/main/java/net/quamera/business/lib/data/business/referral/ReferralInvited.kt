/*
 * Gson-mapped invited business whose invite date arrives as a string and is parsed into a Date on
 * demand.
 */
package net.quamera.business.lib.data.business.referral

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

data class ReferralInvited(
    @SerializedName("business_name")
    val businessName: String? = null,
    @SerializedName("invite_date")
    val inviteDate: String? = null,
    @SerializedName("status")
    val invitedStatus: ReferralInvitedStatus? = null,
    @SerializedName("reward")
    val reward: Double? = null,
    @SerializedName("thumbnail_photo")
    val avatarUrl: String? = null,
) : Serializable {

    companion object {
        /**
         * One instance is shared and built on first use. SimpleDateFormat is not thread-safe,
         * hence the synchronized parse below.
         */
        val simpleDateFormat by lazy { SimpleDateFormat("yyyy-MM-dd", Locale.US) }
    }

    /**
     * Returns null when inviteDate is null or does not parse as year-month-day.
     */
    fun getInviteDateAsDate(): Date? = try {
        inviteDate?.let { synchronized(simpleDateFormat) { simpleDateFormat.parse(it) } }
    } catch (e: ParseException) {
        null
    }
}

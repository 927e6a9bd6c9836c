/*
 * Adds an all-day flag and a reason to the from and till hours held by HoursWithoutDay.
 */
package net.quamera.business.lib.data.business

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import net.quamera.business.lib.utils.IntUtils

class ResourceTimeOff(
        fromHour: String?,
        tillHour: String?,
        @JvmField
        @SerializedName("all_day")
        val allDay: Boolean = false,
        @SerializedName("reason")
        val reason: String? = null
) : HoursWithoutDay(fromHour, tillHour), Serializable {
    /**
     * Equal only when the base hours match and the other object is a ResourceTimeOff with the same
     * reason; allDay is not compared.
     */
    override fun equals(other: Any?): Boolean {
        return super.equals(other) && (other as? ResourceTimeOff)?.reason == reason
    }

    /**
     * Adds the reason's hash, passed through IntUtils.zeroIfLessOrNull, to the base hash, so a
     * null reason still yields a number.
     */
    override fun hashCode(): Int {
        return super.hashCode() + IntUtils.zeroIfLessOrNull(reason?.hashCode())
    }
}

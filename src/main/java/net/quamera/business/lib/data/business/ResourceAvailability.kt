/*
 * Holds the outcome of an availability check: an ok flag, a type, a message and a free-from time
 * kept as a private string.
 */
package net.quamera.business.lib.data.business

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.util.Date
import net.quamera.business.lib.utils.DateFormatUtils

class ResourceAvailability(
        @SerializedName("message")
        val message: String? = null,
        @SerializedName("free_from")
        private val freeFrom: String? = null,
        @SerializedName("type")
        val type: ResourceAvailabilityType? = null,
        @SerializedName("ok")
        val ok: Boolean = false
) : Serializable {

    /**
     * freeFrom is private, so callers only ever see it parsed by getStringAsDate, which is a
     * different DateFormatUtils from Reservation's.
     */
    val freeFromAsDate: Date?
        get() = DateFormatUtils.getStringAsDate(freeFrom)
}

/*
 * Describes a ban on Boost with its type and the raw start and end date strings from JSON. The
 * strings stay private, so callers read them as Date through the two getters, which parse with
 * DateFormatUtils in the date-only format.
 */
package net.quamera.business.lib.data.business.featuresstatus

import com.google.gson.annotations.SerializedName

import java.io.Serializable
import java.util.Date

import net.quamera.common.base.utils.DateFormatUtils

data class BoostBan(

    @SerializedName("type")
    val type: BoostBanType? = null,

    @SerializedName("active_from")
    private val activeFrom: String? = null,

    @SerializedName("active_till")
    private val activeTill: String? = null,

    ) : Serializable {

    /**
     * Parses the string again on every call rather than caching a result.
     */
    fun getActiveFrom(): Date? =
        DateFormatUtils.formatAsDate(activeFrom, DateFormatUtils.FORMAT_ONLY_DATE)

    fun getActiveTill(): Date? =
        DateFormatUtils.formatAsDate(activeTill, DateFormatUtils.FORMAT_ONLY_DATE)
}

/*
 * Holds a resource reservation as received over Gson, with its time bounds kept as raw strings and
 * turned into Dates on demand.
 */
package net.quamera.business.lib.data.business

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.util.Date
import net.quamera.business.lib.data.resources.Resource
import net.quamera.common.base.utils.DateFormatUtils

/**
 * Being a data class, equality compares all six constructor fields, including version and the full
 * resources list.
 */
data class Reservation(
        @SerializedName("id")
        val id: Int? = null,
        @SerializedName("reserved_from")
        val reservedFrom: String? = null,
        @SerializedName("reserved_till")
        val reservedTill: String? = null,
        @SerializedName("reason")
        val reason: String? = null,
        @SerializedName("resources")
        val resources: List<Resource>? = null,
        @SerializedName("_version")
        val version: Long? = null
) : Serializable {

    /**
     * Parses again through DateFormatUtils.formatAsDate on every read; nothing is cached, so
     * repeated use in loops repeats the parsing.
     */
    val reservedFromAsDate: Date?
        get() = DateFormatUtils.formatAsDate(reservedFrom)

    val reservedTillAsDate: Date?
        get() = DateFormatUtils.formatAsDate(reservedTill)
}

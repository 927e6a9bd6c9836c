/*
 * Holds one occurrence's start and end as strings. A secondary constructor formats Date values
 * into them, and the getters parse them back.
 */
package net.quamera.business.lib.data.business.appointment

import com.google.gson.annotations.SerializedName

import java.io.Serializable
import java.util.Date

import net.quamera.business.lib.utils.DateFormatUtils

data class RepeatingBookingDates(
    @SerializedName("booked_from") private val bookedFrom: String? = null,
    @SerializedName("booked_till") private val bookedTill: String? = null,
) : Serializable, Comparable<RepeatingBookingDates> {

    /**
     * Formats both dates via DateFormatUtils, so the primary fields keep their string form.
     */
    constructor(
        bookedFrom: Date?,
        bookedTill: Date?,
    ) : this(
        bookedFrom = DateFormatUtils.formatDate(bookedFrom),
        bookedTill = DateFormatUtils.formatDate(bookedTill),
    )

    /**
     * Parses on every call; compareTo relies on this, and compareValues sorts a null start before
     * any non-null one.
     */
    fun getBookedFromAsDate(): Date? = DateFormatUtils.getStringAsDate(bookedFrom)

    fun getBookedTillAsDate(): Date? = DateFormatUtils.getStringAsDate(bookedTill)

    // Ordered by start date
    override fun compareTo(other: RepeatingBookingDates): Int =
        compareValues(getBookedFromAsDate(), other.getBookedFromAsDate())
}

/*
 * Holds the start and end of one occurrence of a repeating booking as strings, with Date accessors
 * and an ordering by start.
 */
package net.quamera.business.lib.data.business

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.util.Date
import net.quamera.business.lib.utils.DateFormatUtils

data class RepeatingBookingDates(

        @SerializedName("booked_from")
        private val bookedFrom: String? = null,

        @SerializedName("booked_till")
        private val bookedTill: String? = null) : Serializable, Comparable<RepeatingBookingDates> {

    /**
     * Formats both Dates with the same helper, so either constructor stores the same string form.
     */
    constructor(bookedFrom: Date?, bookedTill: Date?) :
            this(DateFormatUtils.formatDate(bookedFrom), DateFormatUtils.formatDate(bookedTill))

    fun getBookedFromAsDate(): Date? {
        return DateFormatUtils.getStringAsDate(this.bookedFrom)
    }

    fun getBookedTillAsDate(): Date? {
        return DateFormatUtils.getStringAsDate(this.bookedTill)
    }

    // ordered by start date
    override fun compareTo(other: RepeatingBookingDates): Int {
        // compareValues puts a null start first. Entries that share a start compare as 0 even when
        // their ends differ.
        return compareValues(getBookedFromAsDate(), other.getBookedFromAsDate())
    }
}

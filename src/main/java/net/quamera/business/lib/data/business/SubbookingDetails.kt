/*
 * Holds one service segment of a booking, read from JSON by Gson, with its start, end and gap-hole
 * times kept as strings and converted to and from Date through DateFormatUtils. The Date getters
 * parse those strings on each call, and the Date setters format a value back into the same string
 * fields. Equality and hashing use only a subset of fields, so instances that differ only in
 * duration, discount, wait time or availability compare equal. A segment counts as a combo when it
 * has nested segments of the same type, reachable by index. Companion helpers check whether the
 * shared sentinel id was chosen for a staffer or an appliance.
 */
package net.quamera.business.lib.data.business

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.util.Date
import net.quamera.business.lib.data.TimeInterval
import net.quamera.business.lib.data.business.addons.AppointmentAddOn
import net.quamera.business.lib.data.business.discounts.DiscountBooking
import net.quamera.business.lib.data.resources.Resource
import net.quamera.business.lib.utils.DateFormatUtils

/**
 * Java serialization of an instance also serializes its nested objects and lists, so those types
 * must be serializable too, or writing fails at runtime.
 */
data class SubbookingDetails(
    @SerializedName("booked_from") var bookedFrom: String? = null,
    @SerializedName("booked_till") var bookedTill: String? = null,
    @SerializedName("autoassign") val isAutoassign: Boolean = false,
    @SerializedName("appliance_id") var applianceId: Int? = null,
    @SerializedName("service") var bookingService: BookingService? = null,
    @SerializedName("service_variant") var serviceVariantMultiMode: ServiceVariantMultiMode? = null,
    @SerializedName("appliance") var appliance: Resource? = null,
    @SerializedName("staffer") var staffer: Resource? = null,
    @SerializedName("duration") var duration: Int? = null,
    @SerializedName("id") val id: Int? = null,
    @SerializedName("staffer_id") var stafferId: Int? = null,
    @SerializedName("wait_time") val waitTime: TimeInterval? = null,
    @SerializedName("_availability") val subbookingAvailability: ResourcesAvailabilityMapping? = null,
    @SerializedName("gap_time") val gapTime: TimeInterval? = null,
    @SerializedName("wait_type") val waitType: WaitType? = null,
    @SerializedName("gap_hole_start") private val gapHoleStart: String? = null,
    @SerializedName("gap_hole_end") private val gapHoleEnd: String? = null,
    @SerializedName("service_promotion") var discount: DiscountBooking? = null,
    @SerializedName("is_highlighted") var isHighlighted: Boolean = false,
    @SerializedName("addons") var addOns: List<AppointmentAddOn>? = null,
    @SerializedName("combo_children") val comboChildren: List<SubbookingDetails>? = null,
    @SerializedName("service_price") val servicePrice: String? = null,
    @SerializedName("is_staffer_requested_by_client") val isStafferRequestedByClient: Boolean = false
) : Serializable {

    fun getBookedFromAsDate(): Date? = DateFormatUtils.getStringAsDate(bookedFrom)

    fun getBookedTillAsDate(): Date? = DateFormatUtils.getStringAsDate(bookedTill)

    fun getGapHoleStartAsDate(): Date? = DateFormatUtils.getStringAsDate(gapHoleStart)

    fun getGapHoleEndAsDate(): Date? = DateFormatUtils.getStringAsDate(gapHoleEnd)

    // This overload takes a Date, so on the JVM it does not clash with the generated String setter
    // of the bookedFrom property.
    fun setBookedFrom(bookedFrom: Date?) {
        this.bookedFrom = DateFormatUtils.formatDate(bookedFrom)
    }

    fun setBookedTill(bookedTill: Date?) {
        this.bookedTill = DateFormatUtils.formatDate(bookedTill)
    }

    // Compares only a subset of fields; missing combo children count as an empty list.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || other !is SubbookingDetails) return false

        if (bookedFrom != other.bookedFrom) return false
        if (bookedTill != other.bookedTill) return false
        if (applianceId != other.applianceId) return false
        if (stafferId != other.stafferId) return false
        if (bookingService != other.bookingService) return false
        // Unlike comboChildren, addOns is compared as is, so a null list and an empty list are not
        // equal here.
        if (addOns != other.addOns) return false
        if (isHighlighted != other.isHighlighted) return false
        if (isStafferRequestedByClient != other.isStafferRequestedByClient) return false
        if (comboChildren.orEmpty() != other.comboChildren.orEmpty()) return false

        return true
    }

    // Uses the same fields as equals, so equal objects share a hash code.
    override fun hashCode(): Int {
        var result = bookedFrom?.hashCode() ?: 0
        result = 31 * result + (bookedTill?.hashCode() ?: 0)
        // A null id adds 0, the same as id 0, so both hash alike, while equals still tells them
        // apart.
        result = 31 * result + (applianceId ?: 0)
        result = 31 * result + (stafferId ?: 0)
        result = 31 * result + (bookingService?.hashCode() ?: 0)
        // A null list adds 0 and an empty list adds 1, which matches equals treating them as
        // different.
        result = 31 * result + (addOns?.hashCode() ?: 0)
        result = 31 * result + isHighlighted.hashCode()
        result = 31 * result + isStafferRequestedByClient.hashCode()
        result = 31 * result + comboChildren.orEmpty().hashCode()
        return result
    }

    // False when comboChildren is either null or empty.
    val isCombo: Boolean
        get() = !comboChildren.isNullOrEmpty()

    // Returns null when there are no children or the index is negative or past the end, rather
    // than throwing.
    fun getComboChildAt(position: Int): SubbookingDetails? = comboChildren?.getOrNull(position)

    companion object {
        // Sentinel id meaning any resource, stored in applianceId or stafferId.
        const val ANY_RESOURCE_ID = -1

        @JvmStatic
        fun isAnyApplianceSelected(subbookingDetails: SubbookingDetails?): Boolean {
            // A null argument gives null, which is not equal to -1, so the result is false.
            return subbookingDetails?.applianceId == ANY_RESOURCE_ID
        }

        @JvmStatic
        fun isAnyStafferSelected(subbookingDetails: SubbookingDetails?): Boolean {
            return subbookingDetails?.stafferId == ANY_RESOURCE_ID
        }
    }
}

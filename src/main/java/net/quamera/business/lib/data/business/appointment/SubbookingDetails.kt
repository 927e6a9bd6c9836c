/*
 * Holds one service slot of an appointment, read from and written to snake_case JSON through Gson,
 * and Serializable. Booking and gap times stay as strings, and the Date getters and setters
 * convert them through DateFormatUtils on every call. A combo booking nests child slots of the
 * same type. The companion extensions test the staffer and appliance ids against a sentinel
 * meaning any resource.
 */
package net.quamera.business.lib.data.business.appointment

import com.google.gson.annotations.SerializedName

import java.io.Serializable
import java.util.Date

import net.quamera.business.lib.data.TimeInterval
import net.quamera.business.lib.data.business.ResourcesAvailabilityMapping
import net.quamera.business.lib.data.business.ServiceVariantMultiMode
import net.quamera.business.lib.data.business.WaitType
import net.quamera.business.lib.data.business.addons.AppointmentAddOn
import net.quamera.business.lib.data.business.discounts.DiscountBooking
import net.quamera.business.lib.data.resources.Resource
import net.quamera.business.lib.utils.DateFormatUtils

/**
 * Because equals and hashCode are declared below, the data class does not generate them, but copy
 * and the component functions still cover every constructor property.
 */
data class SubbookingDetails(
    @SerializedName("booked_from")
    var bookedFrom: String? = null,
    @SerializedName("booked_till")
    var bookedTill: String? = null,
    @SerializedName("autoassign")
    val isAutoassign: Boolean = false,
    @SerializedName("appliance_id")
    var applianceId: Int? = null,
    @SerializedName("service")
    var bookingService: BookingService? = null,
    @SerializedName("service_variant")
    var serviceVariantMultiMode: ServiceVariantMultiMode? = null,
    @SerializedName("appliance")
    var appliance: Resource? = null,
    @SerializedName("staffer")
    var staffer: Resource? = null,
    @SerializedName("duration")
    var duration: Int? = null,
    @SerializedName("id")
    val id: Int? = null,
    @SerializedName("staffer_id")
    var stafferId: Int? = null,
    @SerializedName("wait_time")
    val waitTime: TimeInterval? = null,
    @SerializedName("_availability")
    val subbookingAvailability: ResourcesAvailabilityMapping? = null,
    @SerializedName("gap_time")
    val gapTime: TimeInterval? = null,
    @SerializedName("wait_type")
    val waitType: WaitType? = null,
    @SerializedName("gap_hole_start")
    private val gapHoleStart: String? = null,
    @SerializedName("gap_hole_end")
    private val gapHoleEnd: String? = null,
    @SerializedName("service_promotion")
    var discount: DiscountBooking? = null,
    @SerializedName("surcharge")
    val surcharge: Surcharge? = null,
    @SerializedName("is_highlighted")
    var isHighlighted: Boolean = false,
    @SerializedName("addons")
    var addOns: List<AppointmentAddOn>? = null,
    @SerializedName("combo_children")
    val comboChildren: List<SubbookingDetails>? = null,
    @SerializedName("service_price")
    val servicePrice: String? = null,
    @SerializedName("is_staffer_requested_by_client")
    val isStafferRequestedByClient: Boolean = false
) : Serializable {

    // Parsed again on each read, so it always follows the current bookedFrom string, including
    // changes made through the String setter.
    val bookedFromAsDate: Date?
        get() = DateFormatUtils.getStringAsDate(bookedFrom)

    val bookedTillAsDate: Date?
        get() = DateFormatUtils.getStringAsDate(bookedTill)

    val gapHoleStartAsDate: Date?
        get() = DateFormatUtils.getStringAsDate(gapHoleStart)

    val gapHoleEndAsDate: Date?
        get() = DateFormatUtils.getStringAsDate(gapHoleEnd)

    // True only when the list exists and has at least one element; null and an empty list both
    // mean not a combo.
    val isCombo: Boolean
        get() = !comboChildren.isNullOrEmpty()

    // This Date overload sits beside the generated String setter, and storing the formatted string
    // means bookedFromAsDate reads the value back through the same format.
    fun setBookedFrom(bookedFrom: Date?) {
        this.bookedFrom = DateFormatUtils.formatDate(bookedFrom)
    }

    fun setBookedTill(bookedTill: Date?) {
        this.bookedTill = DateFormatUtils.formatDate(bookedTill)
    }

    // getOrNull returns null instead of throwing, so position 2 on a two-child list, or any
    // position when there are no children, gives null.
    fun getComboChildAt(position: Int): SubbookingDetails? {
        return comboChildren?.getOrNull(position)
    }

    // Compares only the identifying fields; missing and empty combo children are treated as equal.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        // id, duration, discount, servicePrice, surcharge and the wait and gap fields are left
        // out, so two slots differing only in id compare equal, and the children are compared
        // recursively through this same method.
        if (other is SubbookingDetails) {
            return bookedFrom == other.bookedFrom &&
                    bookedTill == other.bookedTill &&
                    applianceId == other.applianceId &&
                    stafferId == other.stafferId &&
                    bookingService == other.bookingService &&
                    addOns == other.addOns &&
                    isHighlighted == other.isHighlighted &&
                    isStafferRequestedByClient == other.isStafferRequestedByClient &&
                    comboChildren.orEmpty() == other.comboChildren.orEmpty()
        }
        return false
    }

    // Hashes the same fields that equals compares, with missing combo children hashed as empty.
    override fun hashCode(): Int {
        // The list hash combines the element hashes in order, and since orEmpty maps null to an
        // empty list, a missing and an empty children list hash alike, as equals requires.
        return listOf(
            bookedFrom,
            bookedTill,
            applianceId,
            stafferId,
            bookingService,
            addOns,
            isHighlighted,
            isStafferRequestedByClient,
            comboChildren.orEmpty()
        ).hashCode()
    }

    companion object {
        /**
         * Value stored in stafferId or applianceId to mean any resource will do.
         */
        const val ANY_RESOURCE_ID = -1

        @JvmStatic
        fun SubbookingDetails?.isAnyStafferSelected(): Boolean {
            return this?.stafferId == ANY_RESOURCE_ID
        }

        @JvmStatic
        fun SubbookingDetails?.isAnyApplianceSelected(): Boolean {
            return this?.applianceId == ANY_RESOURCE_ID
        }
    }
}

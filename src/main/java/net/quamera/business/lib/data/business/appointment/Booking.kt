/*
 * Holds one booking as read from JSON by Gson. Its start and end times are kept as strings, and
 * the Date accessors and setters convert them through DateFormatUtils on each call. A booking can
 * also nest child bookings and a repeat rule. The nested comparator sorts bookings by start time,
 * then by end time.
 */
package net.quamera.business.lib.data.business.appointment

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.util.Date
import kotlin.comparisons.compareValues
import net.quamera.business.lib.data.BookingType
import net.quamera.business.lib.data.business.PaymentInfo
import net.quamera.business.lib.data.resources.Resource
import net.quamera.common.base.utils.DateFormatUtils

/**
 * Every constructor parameter has a default, so an empty Booking can be built. The class is open
 * and Serializable, and comboChildren holds further Booking objects of the same shape.
 */
open class Booking(
	@SerializedName("id") val id: Int? = null,
	@SerializedName("booked_from") var bookedFrom: String? = null,
	@SerializedName("booked_till") var bookedTill: String? = null,
	@SerializedName("service") var service: BookingService? = null,
	@SerializedName("resources") val resources: List<Resource>? = null,
	@SerializedName("type") val type: BookingType? = null,
	@SerializedName("status") val status: BookingStatus? = null,
	@SerializedName("customer") var customer: BookingCustomer? = null,
	@SerializedName("actions") val availableActions: BookingAvailableActions? = null,
	@SerializedName("repeating") val repeatingBooking: RepeatingBooking? = null,
	@SerializedName("updated_epoch") val updatedEpoch: Long? = null,
	@SerializedName("has_note") val hasNote: Boolean = false,
	@SerializedName("payment_info") val paymentInfo: PaymentInfo? = null,
	@SerializedName("gap_hole_start") val gapHoleStart: String? = null,
	@SerializedName("gap_hole_end") val gapHoleEnd: String? = null,
	@SerializedName("paid") val paid: Boolean = false,
	@SerializedName("appointment_uid") val appointmentUid: Int = 0,
	@SerializedName("is_highlighted") val highlighted: Boolean = false,
	@SerializedName("has_addons") val hasAddons: Boolean = false,
	@SerializedName("from_promo") val fromPromo: Boolean = false,
	@SerializedName("combo_parent_id") val comboParentId: Int? = null,
	@SerializedName("combo_children") val comboChildren: List<Booking>? = null,
	@SerializedName("is_staffer_requested_by_client") val stafferRequestedByClient: Boolean = false,
	@SerializedName("total") val total: String? = null,
	@SerializedName("is_quamera_gift_card_appointment") val isQuameraGiftCardAppointment: Boolean = false,
	@SerializedName("_version") val version: Long = 0
) : Serializable {

	// The string is parsed again on every access, so the result follows later changes to
	// bookedFrom.
	val bookedFromAsDate: Date?
		get() = DateFormatUtils.formatAsDate(bookedFrom)

	val bookedTillAsDate: Date?
		get() = DateFormatUtils.formatAsDate(bookedTill)

	// This overloads the generated String setter of bookedFrom by parameter type; only the
	// formatted string is stored.
	fun setBookedFrom(bookedFrom: Date?) {
		this.bookedFrom = DateFormatUtils.formatAsString(bookedFrom)
	}

	fun setBookedTill(bookedTill: Date?) {
		this.bookedTill = DateFormatUtils.formatAsString(bookedTill)
	}

	companion object {

		// Orders by start, then by end; null bookings go last
		class BookingComparator : Comparator<Booking> {

			override fun compare(booking: Booking?, other: Booking?): Int {
				if (booking == null && other == null) return 0
				if (booking == null) return 1
				if (other == null) return -1
				// If both starts parse to equal times, the first compareValues gives 0, takeIf
				// turns that into null, and the elvis falls through to comparing end times.
				// compareValues ranks a null parse result before any non-null one.
				return compareValues(DateFormatUtils.formatAsLocalDateTime(booking.bookedFrom),
					DateFormatUtils.formatAsLocalDateTime(other.bookedFrom)).takeIf {
					it != 0
				} ?: compareValues(DateFormatUtils.formatAsLocalDateTime(booking.bookedTill),
					DateFormatUtils.formatAsLocalDateTime(other.bookedTill))
			}
		}
	}

}

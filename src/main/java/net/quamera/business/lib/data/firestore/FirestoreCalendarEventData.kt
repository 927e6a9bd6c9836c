/*
 * Holds one calendar event document read from Firestore: either an appointment or sub-booking with
 * its customer, service, status, payment and display flags, or a time off / place reservation with
 * a reason code and text. Every property is nullable with a null default, so Kotlin emits the
 * no-argument constructor that Firestore's object mapper needs, and any document key that is
 * absent simply stays null. Snake_case document keys are mapped to Kotlin names through
 * @PropertyName, and the nested service map is decoded into FirestoreCalendarEventService.
 */
package net.quamera.business.lib.data.firestore

import com.google.firebase.Timestamp
import com.google.firebase.firestore.IgnoreExtraProperties
import com.google.firebase.firestore.PropertyName
import java.io.Serializable
import net.quamera.business.lib.data.BookingType
import net.quamera.business.lib.data.business.TimeOffReasonCode
import net.quamera.business.lib.data.business.appointment.BookingAvailableActions
import net.quamera.business.lib.data.business.appointment.BookingStatus

@IgnoreExtraProperties
data class FirestoreCalendarEventData(
    @PropertyName("appointment_id")
    @JvmField val appointmentId: Int? = null,

    @PropertyName("actions")
    @JvmField val bookingActions: BookingAvailableActions? = null,
    @PropertyName("combo_parent_id")
    @JvmField val comboParentId: Int? = null,
    @PropertyName("customer")
    val customer: FirestoreCalendarEventCustomer? = null,
    @PropertyName("deleted")
    val deleted: Timestamp? = null,
    @PropertyName("from_promo")
    @JvmField val fromPromo: Boolean? = null,
    @PropertyName("gap_hole_start")
    @JvmField val gapHoleStart: Timestamp? = null,
    @PropertyName("gap_hole_end")
    @JvmField val gapHoleEnd: Timestamp? = null,
    @PropertyName("has_addons")
    @JvmField val hasAddons: Boolean? = null,
    @PropertyName("has_note")
    @JvmField val hasNote: Boolean? = null,
    @PropertyName("is_first_appointment")
    @JvmField val isFirstAppointment: Boolean? = null,
    @PropertyName("is_highlighted")
    @JvmField val highlighted: Boolean? = null,
    @PropertyName("is_staffer_requested_by_client")
    @JvmField val stafferRequestedByClient: Boolean? = null,
    @PropertyName("paid")
    val paid: Boolean? = null,
    @PropertyName("resource_ids")
    @JvmField val resourcesIds: List<Int>? = null,
    @PropertyName("service")
    @JvmField val service: FirestoreCalendarEventService? = null,
    @PropertyName("status")
    val status: BookingStatus? = null,
    @PropertyName("subbooking_id")
    @JvmField val subBookingId: Int? = null,
    @PropertyName("total_value")
    @JvmField val totalValue: Double? = null,
    @PropertyName("type")
    @JvmField val bookingType: BookingType? = null,

    // starts: time off / place reservation
    @PropertyName("reason_code")
    @JvmField val timeOffReasonCode: TimeOffReasonCode? = null,
    @PropertyName("reason")
    @JvmField val reservationReason: String? = null,
    // ends: time off / place reservation

    @PropertyName("is_quamera_gift_card_appointment")
    @JvmField val isQuameraGiftCardAppointment: Boolean? = null,
    @PropertyName("_version")
    @JvmField val version: Long? = null
) : Serializable

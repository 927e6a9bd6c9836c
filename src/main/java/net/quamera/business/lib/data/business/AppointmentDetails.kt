/*
 * Holds one appointment as read by Gson from the JSON keys named in SerializedName, and is
 * Serializable so the whole object can be passed along. The raw booked_from and booked_till
 * strings stay private and are read only as Date values through DateFormatUtils. A custom equals
 * compares a chosen subset of fields, and equalsIgnoreSecretNote first tries that equals, then
 * repeats the same checks without the secret business note. The remaining helpers derive summary
 * facts from subbookings and service questions, treating a null list as empty.
 */
package net.quamera.business.lib.data.business

import com.google.gson.annotations.SerializedName

import java.io.Serializable
import java.util.Date

import kotlin.jvm.JvmStatic

import net.quamera.business.lib.data.BookingAvailableActions
import net.quamera.business.lib.data.BookingStatus
import net.quamera.business.lib.data.BookingType
import net.quamera.business.lib.data.ServiceQuestion
import net.quamera.business.lib.data.business.appointment.AppointmentExternalSource
import net.quamera.business.lib.data.business.appointment.AppointmentRepeatingInfo
import net.quamera.business.lib.data.business.appointment.AppointmentTraveling
import net.quamera.business.lib.data.business.customers.CustomerMultiMode
import net.quamera.business.lib.data.business.customforms.AppointmentCustomForm
import net.quamera.common.base.utils.DateFormatUtils

data class AppointmentDetails(
    @SerializedName("customer") val customerMultiMode: CustomerMultiMode? = null,
    @SerializedName("booked_from") private val bookedFrom: String? = null,
    @SerializedName("booked_till") private val bookedTill: String? = null,
    @SerializedName("customer_note") var customerNote: String? = null,
    @SerializedName("business_note") var businessNote: String? = null,
    @SerializedName("_version") val version: Long = 0,
    @SerializedName("actions") val availableActions: BookingAvailableActions? = null,
    @SerializedName("payment_info") val paymentInfo: PaymentInfo? = null,
    @SerializedName("appointment_type") val appointmentType: AppointmentType? = null,
    @SerializedName("status") val status: BookingStatus? = null,
    @SerializedName("appointment_id") val appointmentId: Int = 0,
    @SerializedName("appointment_uid") val appointmentUid: Int = 0,
    @SerializedName("business_secret_note") var businessSecretNote: String? = null,
    @SerializedName("total") val total: String? = null,
    @SerializedName("subbookings") var subbookings: ArrayList<SubbookingDetails>? = null,
    @SerializedName("_preserve_order") val preserveOrder: Boolean = false,
    @SerializedName("repeating") val repeatingInfo: AppointmentRepeatingInfo? = null,
    @SerializedName("repeating_series") val repeatingSeries: AppointmentRepeatingInfo? = null,
    @SerializedName("new_repeating") val newRepeatingInfo: AppointmentRepeatingInfo? = null,
    @SerializedName("type") val type: BookingType? = null,
    @SerializedName("external_source") val externalSource: AppointmentExternalSource? = null,
    @SerializedName("service_questions") var questions: ArrayList<ServiceQuestion>? = null,
    @SerializedName("consent_forms") val customForms: ArrayList<AppointmentCustomForm>? = null,
    @SerializedName("meeting_id") val meetingId: String? = null,
    @SerializedName("traveling") var traveling: AppointmentTraveling? = null,
    @SerializedName("total_discount_amount") val totalDiscountAmount: Double? = null,
    @SerializedName("from_promo") val isFromPromo: Boolean = false,
    @SerializedName("_resource_selection_required") val resourceSelectionRequired: Boolean = false,
    @SerializedName("prepayment_deadline") val prepaymentDeadline: String? = null,
    @SerializedName("prepayment_available") val prepaymentAvailable: Boolean = false,
    @SerializedName("with_prepayment") val withPrepayment: Boolean = false,
    @SerializedName("prepayment_toggle_visible") val prepaymentToggleVisible: Boolean = false
) : Serializable {

    // True when at least one subbooking is highlighted; a null subbookings list gives false.
    val isHighlighted: Boolean
        get() = subbookings.orEmpty().any { it.isHighlighted }

    // Parsing happens on every read, so a changed bookedFrom is always reflected.
    val bookedFromAsDate: Date?
        get() = DateFormatUtils.formatAsDate(bookedFrom)

    val bookedTillAsDate: Date?
        get() = DateFormatUtils.formatAsDate(bookedTill)

    // compares only status, uid, notes, question answers, traveling and subbookings
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other is AppointmentDetails) {
            if (this.status != other.status) return false
            if (this.appointmentUid != other.appointmentUid) return false
            if (this.businessNote != other.businessNote) return false
            if (this.businessSecretNote != other.businessSecretNote) return false

            // Null and empty question lists differ here (null size versus 0), unlike subbookings
            // below, so null questions versus an empty list gives false.
            if (this.questions?.size != other.questions?.size) return false

            // Sizes already match, so getOrNull never runs past the end; only answers are
            // compared, by position, so reordered questions with the same answers count as
            // different.
            this.questions?.forEachIndexed { i, question ->
                if (question.answer != other.questions?.getOrNull(i)?.answer) {
                    return false
                }
            }

            // Relies on AppointmentTraveling's own equals.
            if (this.traveling != other.traveling) return false

            val subbookings = subbookings ?: emptyList<SubbookingDetails>()
            val otherSubbookings = other.subbookings ?: emptyList<SubbookingDetails>()

            // Uses SubbookingDetails equality element by element, so order matters.
            return subbookings == otherSubbookings
        }

        return false
    }

    fun equalsIgnoreSecretNote(appointmentDetails: AppointmentDetails?): Boolean {
        // Calls the overridden equals, so any object equal including the secret note returns at
        // once; otherwise the checks below run again with that note left out.
        if (this == appointmentDetails) return true
        // Reached also when equals failed, so a null argument ends here.
        if (appointmentDetails == null) return false

        if (this.status != appointmentDetails.status) return false
        if (this.appointmentUid != appointmentDetails.appointmentUid) return false
        if (this.businessNote != appointmentDetails.businessNote) return false

        // Same null-versus-empty rule for questions as in equals.
        if (this.questions?.size != appointmentDetails.questions?.size) return false

        this.questions?.forEachIndexed { i, question ->
            if (question.answer != appointmentDetails.questions?.getOrNull(i)?.answer) {
                return false
            }
        }

        if (this.traveling != appointmentDetails.traveling) return false

        val subbookings = subbookings ?: emptyList<SubbookingDetails>()
        val otherSubbookings = appointmentDetails.subbookings ?: emptyList<SubbookingDetails>()

        // As in equals, null and empty subbookings are treated as equal.
        return subbookings == otherSubbookings
    }

    // Counts each non-empty customer, business and secret note plus each question with a non-empty
    // answer; for example notes "x", "" and null with answers "a", null and "b" give 1 + 2 = 3.
    fun getNotesAndAnswersCount(): Int {
        var result = 0
        if (!customerNote.isNullOrEmpty()) result++
        if (!businessNote.isNullOrEmpty()) result++
        if (!businessSecretNote.isNullOrEmpty()) result++
        result += questions.orEmpty().filter { !it.answer.isNullOrEmpty() }.size

        return result
    }

    // False for both a null and an empty question list.
    fun hasAnyQuestion(): Boolean = !questions.isNullOrEmpty()

    // True when any subbooking has a service set; no subbookings gives false.
    fun hasAnyServiceSelected(): Boolean = subbookings.orEmpty().any { it.bookingService != null }

    // True when any subbooking has a non-empty add-on list.
    fun hasAddons(): Boolean = subbookings.orEmpty().any { !it.addOns.isNullOrEmpty() }

    companion object {
        @JvmStatic
        fun AppointmentDetails?.hasAnyComboService(): Boolean =
            this?.subbookings.orEmpty().any { it.isCombo }
    }
}

/*
 * Holds one appointment as Gson reads it from the JSON keys named in SerializedName, with its
 * subbookings, notes, service question answers, payment, deposit and repeating data, and can be
 * passed around as a Serializable. Booked times are kept as strings and turned into Dates only
 * when asked for, through DateFormatUtils. The hand-written equals and hashCode compare just a
 * chosen set of fields, and equalsIgnoreSecretNote runs the same comparison without the secret
 * note. The query helpers scan the subbooking and question lists and treat a null list as empty.
 */
package net.quamera.business.lib.data.business.appointment

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.util.Date
import net.quamera.business.lib.data.BookingType
import net.quamera.business.lib.data.ServiceQuestion
import net.quamera.business.lib.data.business.PaymentInfo
import net.quamera.business.lib.data.business.customers.CustomerMultiMode
import net.quamera.business.lib.data.business.customforms.AppointmentCustomForm
import net.quamera.business.lib.data.business.pos.PosExternalPaymentMethod
import net.quamera.business.lib.data.business.pos.PosPaymentRow
import net.quamera.common.base.utils.DateFormatUtils

/**
 * Every property has a default, so an instance can be built with no arguments. Because equals and
 * hashCode are written out below, the data class generates neither, but copy and toString still
 * cover every property.
 */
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
    @SerializedName("total_value") val totalValue: Double? = null,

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
    @SerializedName("is_quamera_gift_card_appointment") val isQuameraGiftCardAppointment: Boolean = false,
    @SerializedName("is_deposit_available") val isDepositAvailable: Boolean = false,
    @SerializedName("deposit") val deposit: Deposit? = null,
    @SerializedName("external_payment_method") val externalPaymentMethod: PosExternalPaymentMethod? = null,
    @SerializedName("basket_id") val basketId: String? = null,
) : Serializable {
    // Gives true when at least one subbooking is highlighted, and false for a null or empty list.
    fun isHighlighted(): Boolean = subbookings.orEmpty().any { it.isHighlighted }

    // The !! throws a NullPointerException whenever formatAsDate returns null, so callers must
    // only use this when a booked-from string is known to be present.
    fun getBookedFromAsDate(): Date = DateFormatUtils.formatAsDate(bookedFrom)!!

    // Has the same NullPointerException rule as getBookedFromAsDate, applied to the booked-till
    // string.
    fun getBookedTillAsDate(): Date = DateFormatUtils.formatAsDate(bookedTill)!!

    companion object {
        /**
         * JvmStatic lets Java call AppointmentDetails.hasAnyComboService directly. Null details
         * and a null subbooking list both give false.
         */
        @JvmStatic
        fun hasAnyComboService(appointmentDetails: AppointmentDetails?): Boolean =
            appointmentDetails?.subbookings.orEmpty()
                .any { it.isCombo }
    }

    // Compares only a subset of fields; question answers are compared by position.
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }

        if (other == null || other !is AppointmentDetails) {
            return false
        }

        if (status != other.status) {
            return false
        }

        if (appointmentUid != other.appointmentUid) {
            return false
        }

        if (businessNote != other.businessNote) {
            return false
        }

        if (businessSecretNote != other.businessSecretNote) {
            return false
        }

        // Sizes are checked first, so the loop below only needs to walk this list. A null list has
        // size null and an empty one has size 0, so a null list and an empty list count as
        // different here.
        if (questions?.size != other.questions?.size) {
            return false
        }

        // Only the answers are compared, by index, and the question objects are not. For example,
        // [q1 answer "yes"] equals [q2 answer "yes"]. A null entry has a null answer, so it
        // matches another null entry or an entry whose answer is null.
        questions?.forEachIndexed { index, serviceQuestion ->
            if (serviceQuestion?.answer != other.questions?.getOrNull(index)?.answer) {
                return false
            }
        }

        if (traveling != other.traveling) {
            return false
        }

        if (deposit != other.deposit) {
            return false
        }

        if (externalPaymentMethod != other.externalPaymentMethod) {
            return false
        }

        // The lists are compared in order, element by element, with SubbookingDetails' own equals,
        // so the same subbookings in another order are not equal.
        return subbookings.orEmpty() == other.subbookings.orEmpty()
    }

    // Uses only fields that equals compares, so equal objects give the same hash code.
    override fun hashCode(): Int {
        var result = status?.hashCode() ?: 0
        result = 31 * result + appointmentUid
        result = 31 * result + (businessNote?.hashCode() ?: 0)
        result = 31 * result + (businessSecretNote?.hashCode() ?: 0)
        return result
    }

    // A null argument gives false. Otherwise it checks the same fields as equals, apart from
    // businessSecretNote.
    fun equalsIgnoreSecretNote(appointmentDetails: AppointmentDetails?): Boolean {
        // This check covers the case where the two are fully equal, including the secret note.
        if (this == appointmentDetails) {
            return true
        }

        if (appointmentDetails == null) {
            return false
        }

        if (status != appointmentDetails.status) {
            return false
        }

        if (appointmentUid != appointmentDetails.appointmentUid) {
            return false
        }

        if (businessNote != appointmentDetails.businessNote) {
            return false
        }

        if (questions?.size != appointmentDetails.questions?.size) {
            return false
        }

        questions?.forEachIndexed { index, serviceQuestion ->
            if (serviceQuestion?.answer != appointmentDetails.questions?.getOrNull(index)?.answer) {
                return false
            }
        }

        if (traveling != appointmentDetails.traveling) {
            return false
        }

        if (deposit != appointmentDetails.deposit) {
            return false
        }

        if (externalPaymentMethod != appointmentDetails.externalPaymentMethod) {
            return false
        }

        // As in equals, a null subbooking list counts as equal to an empty one.
        return subbookings.orEmpty() == appointmentDetails.subbookings.orEmpty()
    }

    // Adds 1 for each non-empty note (customer, business, secret) and 1 for each question whose
    // answer is neither null nor empty. Null question entries count as having no answer. Example:
    // customerNote "hi", businessNote "", a null secret note and answers "a" and null give 1 + 0 +
    // 0 + 1 = 2.
    fun getNotesAndAnswersCount() = (if (customerNote?.isNotEmpty() == true) 1 else 0) +
            (if (businessNote?.isNotEmpty() == true) 1 else 0) +
            (if (businessSecretNote?.isNotEmpty() == true) 1 else 0) +
            (questions.orEmpty().filter { !it?.answer.isNullOrEmpty() }.size)

    // Gives false for both a null list and an empty one.
    fun hasAnyQuestion() = !questions.isNullOrEmpty()

    // Gives true when any subbooking has a bookingService set. A null subbooking list gives false.
    fun hasAnyServiceSelected() = subbookings.orEmpty().any { it.bookingService != null }

    // A subbooking whose addOns is null counts as having no add-ons.
    fun hasAddons() = subbookings.orEmpty().any { it.addOns.orEmpty().isNotEmpty() }

    // Gives the first row with the "quamera_pay" type code. It is null when there is no such row or
    // any link in the chain is null.
    val quameraPayPaymentRow: PosPaymentRow?
        get() = paymentInfo?.transactionInfo?.paymentRows?.firstOrNull { it.paymentTypeCode == "quamera_pay" }
}

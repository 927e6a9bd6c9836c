/*
 * Describes one payment row read by Gson from snake_case JSON keys: creation text, status enums
 * and labels, amount, payment type code, customer info and linked transaction and appointment ids.
 * Every field is mutable and defaults to null, so a missing key stays null and Kotlin emits the
 * no-argument constructor that Gson can use. Equality and copy cover all eleven fields.
 */
package net.quamera.business.lib.data.payouts

import com.google.gson.annotations.SerializedName

import java.io.Serializable

import net.quamera.business.lib.data.business.pos.PosCustomerInfo
import net.quamera.business.lib.data.business.pos.PosShortTransactionStatusType
import net.quamera.business.lib.data.business.pos.PosTransactionStatusType
import net.quamera.business.lib.data.business.pos.PosTransactionType

data class PaymentRowCompacted(

    @SerializedName("created")
    var created: String? = null,

    @SerializedName("status")
    var status: PosTransactionStatusType? = null,

    @SerializedName("short_status")
    var shortStatus: PosShortTransactionStatusType? = null,

    @SerializedName("short_status_label")
    var shortStatusLabel: String? = null,

    @SerializedName("label")
    var label: String? = null,

    @SerializedName("amount")
    var amount: Double? = null,

    @SerializedName("payment_type_code")
    var paymentTypeCode: String? = null,

    @SerializedName("customer_info")
    var customerInfo: PosCustomerInfo? = null,

    @SerializedName("transaction_type")
    var transactionType: PosTransactionType? = null,

    @SerializedName("transaction_id")
    var transactionId: Int? = null,

    @SerializedName("appointment_id")
    var appointmentId: Int? = null

) : Serializable

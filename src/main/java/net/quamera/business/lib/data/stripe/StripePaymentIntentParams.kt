/*
 * Serializable data class carrying required transaction and payment row ids plus a nullable
 * terminal identifier and device type. As a data class it gets generated structural equals,
 * hashCode and copy.
 */
package net.quamera.business.lib.data.stripe

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class StripePaymentIntentParams(
    @SerializedName("transaction_id")
    val transactionId: Int,
    @SerializedName("payment_row_id")
    val paymentRowId: Int,
    @SerializedName("terminal_identifier")
    val terminalIdentifier: String?,
    @SerializedName("terminal_device_type")
    val terminalDeviceType: String?
) : Serializable

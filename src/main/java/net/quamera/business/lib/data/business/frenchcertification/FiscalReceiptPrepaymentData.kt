/*
 * Holds the prepayment and final-receipt identifiers and numbers, each read from a snake_case JSON
 * key and nullable, defaulting to null.
 */
package net.quamera.business.lib.data.business.frenchcertification

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Serializable so an instance can be passed whole through Java serialization.
 */
data class FiscalReceiptPrepaymentData(
    @SerializedName(value = "prepayment_id") val prepaymentUid: String? = null,
    @SerializedName(value = "prepayment_number") val prepaymentNumber: Int? = null,
    @SerializedName(value = "final_receipt_id") val finalReceiptUid: String? = null,
    @SerializedName(value = "final_receipt_number") val finalReceiptNumber: Int? = null
) : Serializable

/*
 * Holds the cashier attached to a fiscal receipt, read from the JSON keys full_name and user_id.
 */
package net.quamera.business.lib.data.business.frenchcertification

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class FiscalReceiptCashier(
    @SerializedName("full_name")
    val fullName: String? = null,
    @SerializedName("user_id")
    val userId: Int = 0,
) : Serializable

/*
 * Holds only an optional short refund status label, read from short_status_label.
 */
package net.quamera.business.lib.data.business.frenchcertification

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class FiscalReceiptRefundStatus(
    @SerializedName("short_status_label") val shortStatusLabel: String? = null,
) : Serializable

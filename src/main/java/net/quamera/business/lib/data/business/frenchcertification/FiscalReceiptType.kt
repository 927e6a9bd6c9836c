/*
 * Lists the receipt kinds, each constant bound to a lowercase JSON string.
 */
package net.quamera.business.lib.data.business.frenchcertification

import com.google.gson.annotations.SerializedName

enum class FiscalReceiptType {
    @SerializedName("sale") SALE,
    @SerializedName("cancellation") CANCELLATION,
    @SerializedName("cancelled") CANCELLED
}

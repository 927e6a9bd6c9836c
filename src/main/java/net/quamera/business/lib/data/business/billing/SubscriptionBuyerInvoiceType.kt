/*
 * Names the invoice kinds a buyer may ask for, with their JSON spellings.
 */
package net.quamera.business.lib.data.business.billing

import com.google.gson.annotations.SerializedName

enum class SubscriptionBuyerInvoiceType {
    @SerializedName("VAT")
    VAT,
    @SerializedName("sales")
    SALES,
    @SerializedName("regular")
    REGULAR
}

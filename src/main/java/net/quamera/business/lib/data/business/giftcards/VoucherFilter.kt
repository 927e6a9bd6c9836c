/*
 * Voucher list filter; Gson uses lowercase names and toString returns the same value, so ALL gives
 * "all".
 */
package net.quamera.business.lib.data.business.giftcards

import com.google.gson.annotations.SerializedName

enum class VoucherFilter(private val value: String) {
    @SerializedName("active")
    ACTIVE("active"),

    @SerializedName("all")
    ALL("all");

    override fun toString() = value
}

/*
 * Voucher states mapped from single-letter codes; toString returns that code, so EXPIRED gives
 * "E".
 */
package net.quamera.business.lib.data.business.giftcards

import com.google.gson.annotations.SerializedName

import java.io.Serializable

enum class VoucherStatus(private val value: String) : Serializable {
    @SerializedName("A")
    ACTIVE("A"),

    @SerializedName("N")
    NOT_ACTIVATED("N"),

    @SerializedName("E")
    EXPIRED("E"),

    @SerializedName("V")
    VOIDED("V");

    override fun toString() = value
}

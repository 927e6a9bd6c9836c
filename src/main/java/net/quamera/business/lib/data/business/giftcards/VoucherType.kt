/*
 * Maps each voucher kind to its one-letter JSON code, and toString returns that same code, so
 * string conversion matches the serialized form.
 */
package net.quamera.business.lib.data.business.giftcards

import com.google.gson.annotations.SerializedName

import java.io.Serializable

//G - Podarunkowa, P - Na pakiet, M - Membership
enum class VoucherType(private val value: String) : Serializable {
    @SerializedName("G")
    GIFT_CARD("G"),

    @SerializedName("P")
    PACKAGE("P"),

    @SerializedName("M")
    MEMBERSHIP("M");

    override fun toString() = value
}

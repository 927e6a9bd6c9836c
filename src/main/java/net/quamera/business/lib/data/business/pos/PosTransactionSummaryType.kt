/*
 * Kinds of summary entry. Gson maps them through SerializedName, and toString returns the same
 * lowercase key, so PLATFORM_FEE prints "platform_fee".
 */
package net.quamera.business.lib.data.business.pos

import com.google.gson.annotations.SerializedName

enum class PosTransactionSummaryType(private val value: String) {

    @SerializedName("label")
    LABEL("label"),

    @SerializedName("discount")
    DISCOUNT("discount"),

    @SerializedName("tip")
    TIP("tip"),

    @SerializedName("subtotal")
    SUBTOTAL("subtotal"),

    @SerializedName("taxes")
    TAXES("taxes"),

    @SerializedName("platform_fee")
    PLATFORM_FEE("platform_fee");

    override fun toString() = value
}

/*
 * Lists voucher validity periods with the JSON code that Gson reads and writes for each, which
 * toString also returns.
 */
package net.quamera.business.lib.data.business.giftcards

import com.google.gson.annotations.SerializedName

enum class VoucherValidTill(val value: String) {
    @SerializedName("U")
    UNLIMITED("U"),

    @SerializedName("days_30")
    DAYS_30("days_30"),

    @SerializedName("days_90")
    DAYS_90("days_90"),

    @SerializedName("months_6")
    MONTHS_6("months_6"),

    @SerializedName("months_9")
    MONTHS_9("months_9"),

    /**
     * The name and the code differ here: MONTHS_12 is serialized as year_1, not as a months_ code.
     */
    @SerializedName("year_1")
    MONTHS_12("year_1"),

    @SerializedName("months_24")
    MONTHS_24("months_24"),

    @SerializedName("M")
    TILL_END_OF_MONTH("M"),

    @SerializedName("Y")
    TILL_END_OF_YEAR("Y");

    override fun toString() = value
}

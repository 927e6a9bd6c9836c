/*
 * Maps card brand and wallet strings from JSON to constants through Gson, which reads and writes
 * the SerializedName value, such as "unionpay", rather than the constant name.
 */
package net.quamera.business.lib.data.business.pos

import com.google.gson.annotations.SerializedName

/**
 * Gson's enum adapter yields null for a string matching no constant here.
 */
enum class PosCardType {
    @SerializedName("amex")
    AMEX,

    @SerializedName("unionpay")
    UNION_PAY,

    @SerializedName("diners")
    DINNERS,

    @SerializedName("discover")
    DISCOVER,

    @SerializedName("interpayment")
    INTER_PAYMENT,

    @SerializedName("jcb")
    JCB,

    @SerializedName("maestro")
    MEASTRO,

    @SerializedName("dankort")
    DANKORT,

    @SerializedName("nspk_mir")
    NSPK_MIR,

    @SerializedName("mastercard")
    MASTERCARD,

    @SerializedName("visa")
    VISA,

    @SerializedName("uatp")
    UATP,

    @SerializedName("verve")
    VERVE,

    @SerializedName("other")
    OTHER,

    @SerializedName("google_pay")
    GOOGLE_PAY,

    @SerializedName("apple_pay")
    APPLE_PAY
}

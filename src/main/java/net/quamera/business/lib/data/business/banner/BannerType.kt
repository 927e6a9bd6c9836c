/*
 * Lists the banner kinds the JSON may name. Each SerializedName matches its constant's own name,
 * so Gson maps the values one to one.
 */
package net.quamera.business.lib.data.business.banner

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Being Serializable, a value can travel inside other Serializable objects, and Gson yields null
 * for a JSON name not listed here.
 */
enum class BannerType : Serializable {
    @SerializedName("PAYOUTS")
    PAYOUTS,

    @SerializedName("BLIK_KYCED")
    BLIK_KYCED,

    @SerializedName("BLIK_NOT_KYCED")
    BLIK_NOT_KYCED,

    @SerializedName("BLIK_FOR_FREE_KYCED")
    BLIK_FOR_FREE_KYCED,

    @SerializedName("BLIK_FOR_FREE_NOT_KYCED")
    BLIK_FOR_FREE_NOT_KYCED,

    @SerializedName("MAKE_YOUR_PROFILE_PUBLIC")
    MAKE_YOUR_PROFILE_PUBLIC,

    @SerializedName("TTP_REMINDER")
    TTP_REMINDER,

    @SerializedName("PAYOUTS_AMOUNT")
    PAYOUTS_AMOUNT,

    @SerializedName("QUAMERA_WRAPPED")
    QUAMERA_WRAPPED
}

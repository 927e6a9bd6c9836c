/*
 * Lists the sources a payment can come from, each stored by Gson as a one-letter code.
 */
package net.quamera.business.lib.data.business

import com.google.gson.annotations.SerializedName
import java.io.Serializable

enum class PaymentSource : Serializable {

    @SerializedName("U")
    UNKNOWN,

    @SerializedName("O")
    OFFLINE,

    @SerializedName("B")
    MINDBUSH,

    @SerializedName("R")
    QUAMERA_BILLING,

    @SerializedName("I")
    APPLE_ITUNES,

    @SerializedName("P")
    GOOGLE_PLAY;

    /**
     * True only for OFFLINE and APPLE_ITUNES; every other constant, UNKNOWN included, gives false.
     */
    fun isOfflineOrApple(): Boolean {
        return this == OFFLINE || this == APPLE_ITUNES
    }

}

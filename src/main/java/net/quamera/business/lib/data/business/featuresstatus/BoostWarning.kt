/*
 * Holds a Boost warning read by Gson: its type plus a full and a short alert text, any of which
 * may be null.
 */
package net.quamera.business.lib.data.business.featuresstatus

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class BoostWarning(

    @SerializedName("type")
    val type: BoostWarningType? = null,

    @SerializedName("alert_text_full")
    val alertTextFull: String? = null,

    @SerializedName("alert_text_short")
    val alertTextShort: String? = null,

    ) : Serializable

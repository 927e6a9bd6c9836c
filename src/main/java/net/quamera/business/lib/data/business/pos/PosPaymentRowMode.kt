/*
 * Gson maps the one-letter JSON codes K and C to these modes.
 */
package net.quamera.business.lib.data.business.pos

import com.google.gson.annotations.SerializedName

import java.io.Serializable

enum class PosPaymentRowMode : Serializable {
    @SerializedName("K")
    KEEP,
    @SerializedName("C")
    COMPLETE;
}

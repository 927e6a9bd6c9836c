/*
 * Packs one jumpstart request as an action plus a Data payload. Both are nullable, and each Data
 * field defaults to null, so any part can be left unset.
 */
package net.quamera.business.lib.data.business.jumpstart

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class JumpstartParams(

        @SerializedName("action")
        val action: JumpstartAction?,

        @SerializedName("data")
        val data: Data?

) : Serializable {

    /**
     * Gson sends status and viewed_flags together in one nested data object.
     */
    data class Data(
            @SerializedName("status")
            val status: JumpstartStatus? = null,

            @SerializedName("viewed_flags")
            val viewedFlags: List<JumpstartViewedFlag>? = null,

            ) : Serializable

}

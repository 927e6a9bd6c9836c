/*
 * Lists the two actions a jumpstart request can name, each written by Gson as its annotated
 * string.
 */
package net.quamera.business.lib.data.business.jumpstart

import com.google.gson.annotations.SerializedName
import java.io.Serializable

enum class JumpstartAction : Serializable {
    @SerializedName("update_viewed_flags")
    UPDATE_VIEWED_FLAGS,

    @SerializedName("update_status")
    UPDATE_STATUS
}

/*
 * Gson-mapped kind of a hint, either tooltip or popup.
 */
package net.quamera.business.lib.data.business.hints

import com.google.gson.annotations.SerializedName

enum class HintType {
    @SerializedName("tooltip")
    TOOLTIP,
    @SerializedName("popup")
    POPUP,
}

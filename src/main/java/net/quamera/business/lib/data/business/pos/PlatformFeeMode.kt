/*
 * Names the platform fee modes. Gson reads each lowercase JSON string, and toString gives back
 * that same string.
 */
package net.quamera.business.lib.data.business.pos

import com.google.gson.annotations.SerializedName

enum class PlatformFeeMode(private val value: String) {

    @SerializedName("cx_full_cost")
    CX_FULL_COST("cx_full_cost"),

    @SerializedName("px_full_cost")
    PX_FULL_COST("px_full_cost"),

    @SerializedName("split")
    SPLIT("split");

    /**
     * Returns the wire value, so SPLIT prints as split, and string building uses the JSON form.
     */
    override fun toString() = value
}

/*
 * KEEP or VOID, whose toString() returns the same uppercase name that Gson reads and writes.
 */
package net.quamera.business.lib.data.business.loyaltyprogram

import com.google.gson.annotations.SerializedName

enum class LoyaltyActionOnProgramUpdate(val value: String) {
    @SerializedName("KEEP")
    KEEP("KEEP"),

    @SerializedName("VOID")
    VOID("VOID");

    override fun toString() = value
}

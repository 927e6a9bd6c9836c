/*
 * Payout speed, stored as lowercase wire strings.
 */
package net.quamera.business.lib.data.business.fastpayouts

import com.google.gson.annotations.SerializedName

enum class FastPayoutsPayoutMethod(private val value: String) {
    @SerializedName("fast")
    FAST("fast"),
    @SerializedName("standard")
    STANDARD("standard");

    override fun toString() = value
}

/*
 * Lists deposit statuses, and Gson maps the JSON string funds_verified to the single constant.
 */
package net.quamera.business.lib.data.business.pos

import com.google.gson.annotations.SerializedName

enum class DepositStatus {
    @SerializedName("funds_verified")
    FUNDS_VERIFIED
}

/*
 * Two choices, each written by Gson under its own name.
 */
package net.quamera.business.lib.data.payments

import com.google.gson.annotations.SerializedName

enum class PlatformFeeSplashDecision {
    @SerializedName("NOT_NOW")
    NOT_NOW,
    @SerializedName("SET_UP")
    SET_UP
}

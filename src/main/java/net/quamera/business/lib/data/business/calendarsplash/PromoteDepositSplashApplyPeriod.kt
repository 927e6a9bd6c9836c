/*
 * Decision values for DepositSplashParams, which Gson writes as "FOREVER" or "DATE".
 */
package net.quamera.business.lib.data.business.calendarsplash

import com.google.gson.annotations.SerializedName

enum class PromoteDepositSplashApplyPeriod {
    @SerializedName("FOREVER")
    FOREVER,

    @SerializedName("DATE")
    DATE,
}

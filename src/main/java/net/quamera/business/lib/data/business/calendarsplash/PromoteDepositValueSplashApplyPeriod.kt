/*
 * Gson reads this enum from the JSON strings FOREVER or DATE.
 */
package net.quamera.business.lib.data.business.calendarsplash

import com.google.gson.annotations.SerializedName

enum class PromoteDepositValueSplashApplyPeriod {
    @SerializedName("FOREVER")
    FOREVER,

    @SerializedName("DATE")
    DATE
}

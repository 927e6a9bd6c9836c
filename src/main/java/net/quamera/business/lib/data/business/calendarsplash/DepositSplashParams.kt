package net.quamera.business.lib.data.business.calendarsplash

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * With no defaults, every instance carries both a decision and a rate.
 */
class DepositSplashParams(
    @SerializedName("decision")
    val decision: PromoteDepositSplashApplyPeriod,

    @SerializedName("rate")
    val rate: Int
) : Serializable

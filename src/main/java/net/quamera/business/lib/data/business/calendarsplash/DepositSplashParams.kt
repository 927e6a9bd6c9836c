package net.quamera.business.lib.data.business.calendarsplash

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * With no defaults, every instance carries a rate; a null decision (Keep mode) is left out.
 */
class DepositSplashParams(
    @SerializedName("decision")
    val decision: PromoteDepositSplashApplyPeriod?,

    @SerializedName("rate")
    val rate: Int
) : Serializable

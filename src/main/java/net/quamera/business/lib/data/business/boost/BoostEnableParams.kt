/*
 * Carries the waiver_of_withdrawal flag as a nullable Boolean, so null means no value was given.
 */
package net.quamera.business.lib.data.business.boost

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class BoostEnableParams(
    @SerializedName("waiver_of_withdrawal") val waiverOfWithdrawal: Boolean? = null
) : Serializable

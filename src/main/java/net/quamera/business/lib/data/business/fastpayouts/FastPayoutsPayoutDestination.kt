/*
 * Where a payout goes: card details, bank details, or both null when neither key is present.
 */
package net.quamera.business.lib.data.business.fastpayouts

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class FastPayoutsPayoutDestination(
    @SerializedName("card") val cardDetails: FastPayoutsCardDetails? = null,
    @SerializedName("bank_account") val bankAccount: FastPayoutsBankDetails? = null
) : Serializable

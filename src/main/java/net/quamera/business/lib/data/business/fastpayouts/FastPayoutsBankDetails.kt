/*
 * Bank account a fast payout can go to, reached through FastPayoutsPayoutDestination.bankAccount.
 */
package net.quamera.business.lib.data.business.fastpayouts

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * All four fields are nullable strings with null defaults, so partial JSON still decodes.
 */
class FastPayoutsBankDetails (
    @SerializedName(value = "last4") val last4: String? = null,
    @SerializedName(value = "account_holder_name") val accountHolderName: String? = null,
    @SerializedName(value = "bank_name") val bankName: String? = null,
    @SerializedName(value = "routing_number") val routingNumber: String? = null
) : Serializable

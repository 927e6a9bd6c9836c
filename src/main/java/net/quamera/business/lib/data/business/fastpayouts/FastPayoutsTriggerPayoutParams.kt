/*
 * Carries the amount, description and dry-run flag of a payout request for Gson; unlike the two
 * nullable fields, dryRun always has a value, false by default.
 */
package net.quamera.business.lib.data.business.fastpayouts

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class FastPayoutsTriggerPayoutParams (

    @SerializedName("amount")
    val amount: Double? = null,

    @SerializedName("description")
    val description: String? = null,

    @SerializedName("dry_run")
    val dryRun: Boolean = false,

) : Serializable

/*
 * Mutable request body for redeeming an amount from a voucher by id; dryRun sets the JSON dry_run
 * flag.
 */
package net.quamera.business.lib.data.business.giftcards

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class GiftCardSimpleRedeemParams(

    @SerializedName("amount")
    var amount: Double,

    @SerializedName("voucher_id")
    var voucherId: Int,

    @SerializedName("dry_run")
    var dryRun: Boolean

) : Serializable

/*
 * Holds one payout transaction read by Gson; each field is nullable and stays null when its key is
 * missing, and the transaction_type key fills posTransactionType.
 */
package net.quamera.business.lib.data.business.fastpayouts

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class FastPayoutsStandardPayoutTransaction(

    @SerializedName("amount")
    val amount: Double? = null,

    @SerializedName("created")
    val created: String? = null,

    @SerializedName("transaction_type")
    val posTransactionType: FastPayoutsStandardPayoutTransactionType? = null,

) : Serializable

package net.quamera.business.lib.data.booksywallet

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * One row of the wallet history; group_by names the date group it is listed under.
 */
data class QuameraWalletTransaction(
    @SerializedName("transaction_id")
    val transactionId: Int = 0,
    @SerializedName("date")
    val date: String? = null,
    @SerializedName("status")
    val status: QuameraWalletTransactionStatus? = null,
    @SerializedName("type_label")
    val typeLabel: String? = null,
    @SerializedName("client")
    val client: String? = null,
    @SerializedName("value")
    val value: String? = null,
    @SerializedName("group_by")
    val groupBy: String? = null
) : Serializable

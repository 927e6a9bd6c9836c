/*
 * Payment state read by Gson: whether the item can be paid, how deposits are handled and whether a
 * deposit is released automatically on cancel, deposit and transaction details, a total kept as
 * text, and a nullable transaction id. Missing booleans default to false.
 */
package net.quamera.business.lib.data.business

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import net.quamera.business.lib.data.business.pos.PosTransactionInfo

data class PaymentInfo(
    @SerializedName("payable")
    val isPayable: Boolean = false,
    @SerializedName("handle_deposit")
    val isHandleDeposit: Boolean = false,
    @SerializedName("deposit_info")
    val depositInfo: PosTransactionInfo? = null,
    @SerializedName("transaction_info")
    val transactionInfo: PosTransactionInfo? = null,
    @SerializedName("auto_release_deposit_on_cancel")
    val isAutoReleaseDepositOnCancel: Boolean = false,
    @SerializedName("total")
    val total: String? = null,
    @SerializedName("transaction_id")
    val transactionId: Int? = null

) : Serializable

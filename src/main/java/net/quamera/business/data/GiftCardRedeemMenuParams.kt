/*
 * Groups a transaction's parameters, optional id and total into one value.
 */
package net.quamera.business.data

import net.quamera.business.lib.data.business.pos.PosTransactionParams

data class GiftCardRedeemMenuParams(
    val transactionId: Int?,
    val transactionParams: PosTransactionParams,
    val total: Double,
)

/*
 * Receipt arguments: a transaction id and a transaction that may be null.
 */
package net.quamera.business.mvvm.base.data

import net.quamera.business.lib.data.business.pos.PosTransaction

data class PosTransactionReceiptParams(val transactionId: Int, val transaction: PosTransaction?)

/*
 * Wraps a read-only list of POS transactions from the "transactions" key, and that list may be
 * null.
 */
package net.quamera.business.lib.connection.response.business.pos

import com.google.gson.annotations.SerializedName

import net.quamera.business.lib.data.business.pos.PosTransaction
import net.quamera.common.base.networking.response.BaseResponse

class PosTransactionSeriesResponse(
        @SerializedName("transactions")
        val transactions: List<PosTransaction>? = null
) : BaseResponse()

/*
 * Holds summary tiles and a count. Unlike PosPaymentRowsResponse, the count here is nullable, so
 * an absent count stays distinct from zero.
 */
package net.quamera.business.lib.connection.response.business.pos

import com.google.gson.annotations.SerializedName

import net.quamera.business.lib.data.business.pos.TransactionSummaryTile
import net.quamera.common.base.networking.response.BaseResponse

class TransactionsSummaryWithSpanResponse(
    @SerializedName("tiles")
    val tiles: List<TransactionSummaryTile>? = null,
    @SerializedName("count")
    val count: Int? = null
) : BaseResponse()

/*
 * Wraps a single transaction receipt read from the "receipt" key, which may be null, next to the
 * base response fields.
 */
package net.quamera.business.lib.connection.response.business.pos

import com.google.gson.annotations.SerializedName

import net.quamera.business.lib.data.business.pos.PosTransactionReceipt
import net.quamera.common.base.networking.response.BaseResponse

class PosTransactionLastReceiptResponse(
    @SerializedName("receipt")
    val receipt: PosTransactionReceipt? = null
) : BaseResponse()

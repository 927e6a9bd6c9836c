/*
 * Holds a list of compacted fiscal receipts with the server's total "count"; a missing "count"
 * stays 0, and missing "results" stays null rather than empty.
 */
package net.quamera.business.lib.connection.response.business.frenchcertification

import com.google.gson.annotations.SerializedName
import net.quamera.business.lib.data.business.frenchcertification.FiscalReceiptCompacted
import net.quamera.common.base.networking.response.BaseResponse

data class FrenchCertificationFiscalReceiptsResponse(
        @SerializedName("count")
        val count: Int = 0,
        @SerializedName("results")
        val results: List<FiscalReceiptCompacted>? = null
) : BaseResponse()

/*
 * Extends BaseResponse with one optional receipt id, mapping JSON "id" to uid.
 */
package net.quamera.business.lib.data.business.frenchcertification

import com.google.gson.annotations.SerializedName
import net.quamera.common.base.networking.response.BaseResponse

data class FiscalReceiptResponse(
    @SerializedName("id") val uid: String? = null
) : BaseResponse()

/*
 * Reads the tiles_data array as payment profile tiles. Both the list and its elements are
 * nullable, so a JSON null entry stays in the list as null.
 */
package net.quamera.business.lib.connection.response.business.payments

import com.google.gson.annotations.SerializedName

import net.quamera.business.lib.data.business.payments.PaymentProfileTileData
import net.quamera.common.base.networking.response.BaseResponse

class PaymentBalanceResponse(
    @SerializedName("tiles_data") val tilesData: List<PaymentProfileTileData?>? = null
) : BaseResponse()

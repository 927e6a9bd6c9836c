/*
 * Holds a parsed basket-details reply, reading the JSON "result" object into a BasketDetails on
 * top of the shared response fields.
 */
package net.quamera.business.lib.connection.response.business.pos.basket

import com.google.gson.annotations.SerializedName

import net.quamera.business.lib.data.business.pos.basket.BasketDetails
import net.quamera.common.base.networking.response.BaseResponse

data class BasketDetailsResponse(
    @SerializedName("result")
    val basketDetails: BasketDetails? = null,
) : BaseResponse()

/*
 * Holds a parsed reply with an optional mutable list of commodities from "commodities" and a
 * "counter" integer that defaults to zero.
 */
package net.quamera.business.lib.connection.response.business.warehouse

import com.google.gson.annotations.SerializedName
import net.quamera.business.lib.data.business.warehouse.Commodity
import net.quamera.common.base.networking.response.BaseResponse

class CommoditiesResponse(

    @SerializedName("commodities")
    val commodities: ArrayList<Commodity>? = null,

    @SerializedName("counter")
    val counter: Int = 0

) : BaseResponse()

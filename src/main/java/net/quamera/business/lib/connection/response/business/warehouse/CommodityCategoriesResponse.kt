/*
 * Holds a parsed server reply carrying an optional mutable list of commodity categories, read from
 * the JSON key "categories".
 */
package net.quamera.business.lib.connection.response.business.warehouse

import com.google.gson.annotations.SerializedName
import net.quamera.business.lib.data.business.warehouse.CommodityCategory
import net.quamera.common.base.networking.response.BaseResponse

class CommodityCategoriesResponse(
    @SerializedName("categories")
    val categories: ArrayList<CommodityCategory>? = null,
) : BaseResponse()

/*
 * Deserializes a list of AddOn items from "data" together with a "count" integer that defaults to
 * zero.
 */
package net.quamera.business.lib.connection.response.business.addons

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

import net.quamera.business.lib.data.business.addons.AddOn
import net.quamera.common.base.networking.response.BaseResponse

/**
 * count is read from its own key and is not computed from addOns, so the two values can disagree.
 */
class AddOnsListResponse(
    @SerializedName("data")
    val addOns: ArrayList<AddOn>? = null,
    @SerializedName("count")
    val count: Int = 0
) : BaseResponse()

/*
 * Maps the JSON "addon" object to a single AddOn, which is left null when the key is missing.
 */
package net.quamera.business.lib.connection.response.business.addons

import com.google.gson.annotations.SerializedName

import net.quamera.business.lib.data.business.addons.AddOn
import net.quamera.common.base.networking.response.BaseResponse

class AddOnResponse(
    @SerializedName("addon")
    val addOn: AddOn? = null
) : BaseResponse()

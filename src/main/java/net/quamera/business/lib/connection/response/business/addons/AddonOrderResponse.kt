/*
 * Holds the "ordering" array as a list of AddOnOrder entries, null when the response carries no
 * "ordering" key.
 */
package net.quamera.business.lib.connection.response.business.addons

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

import net.quamera.business.lib.data.business.addons.AddOnOrder
import net.quamera.common.base.networking.response.BaseResponse

class AddonOrderResponse(
    @SerializedName("ordering")
    val ordering: ArrayList<AddOnOrder>? = null
) : BaseResponse()

/*
 * Wraps a nullable list of registers from "registers" and a count that starts at zero when no
 * count is given.
 */
package net.quamera.business.lib.connection.response.business.pos

import com.google.gson.annotations.SerializedName

import net.quamera.business.lib.data.business.pos.PosRegister
import net.quamera.common.base.networking.response.BaseResponse

class PosRegistersResponse(
        @SerializedName("registers")
        val registers: ArrayList<PosRegister>? = null,
        @SerializedName("count")
        val count: Int = 0
) : BaseResponse()

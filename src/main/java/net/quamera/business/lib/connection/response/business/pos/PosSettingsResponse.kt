/*
 * Wraps the POS settings object read from the "pos" key, which may be null.
 */
package net.quamera.business.lib.connection.response.business.pos

import com.google.gson.annotations.SerializedName

import net.quamera.business.lib.data.business.pos.PosSettings
import net.quamera.common.base.networking.response.BaseResponse

class PosSettingsResponse(
        @SerializedName("pos")
        val pos: PosSettings? = null
) : BaseResponse()

/*
 * Wraps the details of one register, read from the "register" key, alongside the base response
 * fields.
 */
package net.quamera.business.lib.connection.response.business.pos

import com.google.gson.annotations.SerializedName

import net.quamera.business.lib.data.business.pos.PosRegisterDetails
import net.quamera.common.base.networking.response.BaseResponse

/**
 * Unlike the other responses here, register has no default value and is declared non-null.
 */
class PosRegisterResponse(
        @SerializedName("register")
        val register: PosRegisterDetails
) : BaseResponse()

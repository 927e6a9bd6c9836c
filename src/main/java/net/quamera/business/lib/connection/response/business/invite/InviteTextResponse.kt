/*
 * Reads the invite text from the snake_case key "invite_text"; it is null when the key is missing.
 */
package net.quamera.business.lib.connection.response.business.invite

import com.google.gson.annotations.SerializedName

import net.quamera.common.base.networking.response.BaseResponse

class InviteTextResponse(
    @SerializedName("invite_text") val inviteText: String? = null
) : BaseResponse()

/*
 * Parses an invite reply into a single "invited_count" integer, which stays 0 when the field is
 * missing.
 */
package net.quamera.business.lib.connection.response.business.importinvite

import com.google.gson.annotations.SerializedName
import net.quamera.common.base.networking.response.BaseResponse

data class CustomersInviteResponse(
        @SerializedName("invited_count")
        val invitedCount: Int = 0
) : BaseResponse()

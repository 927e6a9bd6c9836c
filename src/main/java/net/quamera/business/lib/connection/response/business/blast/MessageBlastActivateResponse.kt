/*
 * Maps a reply's "business_templates" array to a nullable, mutable ArrayList of
 * MessageBlastTemplate, alongside the fields inherited from BaseResponse.
 */
package net.quamera.business.lib.connection.response.business.blast

import com.google.gson.annotations.SerializedName
import java.util.ArrayList
import net.quamera.common.base.networking.response.BaseResponse
import net.quamera.business.lib.data.business.blast.MessageBlastTemplate

class MessageBlastActivateResponse(
        @SerializedName("business_templates")
        val templates: ArrayList<MessageBlastTemplate>? = null,
) : BaseResponse()
